/*
 * Holds typed references to every view of the activity_main layout, so callers reach them as
 * fields instead of looking each up by id. inflate builds the view tree from that layout and hands
 * it to bind. bind finds each required child by id in a fixed order, wraps the eight diagnostic
 * rows in DiagnosticItemRowBinding, and passes everything to the private constructor. The
 * resulting object keeps those references and never looks them up again, so a field is meaningful
 * only while its view belongs to the tree returned by getRoot. If any required view is absent,
 * bind throws rather than returning a partly filled binding.
 */
package ru.lanneno.configurator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanneno.configurator.R;

/**
 * Implements ViewBinding so that code working with any binding can call getRoot without knowing
 * this layout. Instances come only from bind, because the constructor is private.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Outermost view of the layout: the same object passed to bind, cast to RelativeLayout, kept
   * private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomStatusBar;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnSaveParams;

  @NonNull
  public final Button btnSyncTime;

  @NonNull
  public final CheckBox checkHeating;

  @NonNull
  public final Spinner deviceSpinner;

  @NonNull
  public final TextView infoCurrentTime;

  @NonNull
  public final TextView infoDeviceVer;

  @NonNull
  public final TextView infoModel;

  @NonNull
  public final TextView infoModuleVer;

  @NonNull
  public final TextView infoProdDate;

  @NonNull
  public final TextView infoRelDate;

  @NonNull
  public final TextView infoSerial;

  @NonNull
  public final TextView infoSoftVer;

  @NonNull
  public final ProgressBar progInterference;

  @NonNull
  public final RadioButton rbR1NC;

  @NonNull
  public final RadioButton rbR1NO;

  @NonNull
  public final RadioButton rbR2NC;

  @NonNull
  public final RadioButton rbR2NO;

  @NonNull
  public final RadioGroup rgRelay1;

  @NonNull
  public final RadioGroup rgRelay2;

  /**
   * Each row field is a nested binding rather than a view. Its diagLabel and diagValue text views
   * are reached through it, and its own getRoot gives the row's RelativeLayout.
   */
  @NonNull
  public final DiagnosticItemRowBinding rowAdc;

  @NonNull
  public final DiagnosticItemRowBinding rowClock;

  @NonNull
  public final DiagnosticItemRowBinding rowConfig;

  @NonNull
  public final DiagnosticItemRowBinding rowCpu;

  @NonNull
  public final DiagnosticItemRowBinding rowIpp;

  @NonNull
  public final DiagnosticItemRowBinding rowIr;

  @NonNull
  public final DiagnosticItemRowBinding rowOptic;

  @NonNull
  public final DiagnosticItemRowBinding rowUv;

  @NonNull
  public final SeekBar seekSens;

  @NonNull
  public final SeekBar seekTime;

  @NonNull
  public final Spinner spinAddress;

  @NonNull
  public final Spinner spinAlgorithm;

  @NonNull
  public final Spinner spinFixation;

  @NonNull
  public final Spinner spinParity;

  @NonNull
  public final Spinner spinSpeed;

  @NonNull
  public final Spinner spinStopBit;

  @NonNull
  public final ImageView splashGif;

  @NonNull
  public final RelativeLayout splashScreen;

  /**
   * This is the androidx Toolbar, not the platform android.widget.Toolbar, as the import shows; a
   * platform Toolbar under this id in the layout would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvIrData;

  @NonNull
  public final TextView tvPacketsReceived;

  @NonNull
  public final TextView tvPacketsSent;

  @NonNull
  public final TextView tvSensLabel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvUvData;

  /**
   * Only bind calls this, after checking each argument for null, so every public field ends up set
   * to a real view. It stores the references as given and does no lookup of its own.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomStatusBar, @NonNull Button btnConnect,
      @NonNull Button btnSaveParams, @NonNull Button btnSyncTime, @NonNull CheckBox checkHeating,
      @NonNull Spinner deviceSpinner, @NonNull TextView infoCurrentTime,
      @NonNull TextView infoDeviceVer, @NonNull TextView infoModel, @NonNull TextView infoModuleVer,
      @NonNull TextView infoProdDate, @NonNull TextView infoRelDate, @NonNull TextView infoSerial,
      @NonNull TextView infoSoftVer, @NonNull ProgressBar progInterference,
      @NonNull RadioButton rbR1NC, @NonNull RadioButton rbR1NO, @NonNull RadioButton rbR2NC,
      @NonNull RadioButton rbR2NO, @NonNull RadioGroup rgRelay1, @NonNull RadioGroup rgRelay2,
      @NonNull DiagnosticItemRowBinding rowAdc, @NonNull DiagnosticItemRowBinding rowClock,
      @NonNull DiagnosticItemRowBinding rowConfig, @NonNull DiagnosticItemRowBinding rowCpu,
      @NonNull DiagnosticItemRowBinding rowIpp, @NonNull DiagnosticItemRowBinding rowIr,
      @NonNull DiagnosticItemRowBinding rowOptic, @NonNull DiagnosticItemRowBinding rowUv,
      @NonNull SeekBar seekSens, @NonNull SeekBar seekTime, @NonNull Spinner spinAddress,
      @NonNull Spinner spinAlgorithm, @NonNull Spinner spinFixation, @NonNull Spinner spinParity,
      @NonNull Spinner spinSpeed, @NonNull Spinner spinStopBit, @NonNull ImageView splashGif,
      @NonNull RelativeLayout splashScreen, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLogo, @NonNull TextView tvDeviceState,
      @NonNull TextView tvDistanceLabel, @NonNull TextView tvIrData,
      @NonNull TextView tvPacketsReceived, @NonNull TextView tvPacketsSent,
      @NonNull TextView tvSensLabel, @NonNull TextView tvStatus, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvUvData) {
    this.rootView = rootView;
    this.bottomStatusBar = bottomStatusBar;
    this.btnConnect = btnConnect;
    this.btnSaveParams = btnSaveParams;
    this.btnSyncTime = btnSyncTime;
    this.checkHeating = checkHeating;
    this.deviceSpinner = deviceSpinner;
    this.infoCurrentTime = infoCurrentTime;
    this.infoDeviceVer = infoDeviceVer;
    this.infoModel = infoModel;
    this.infoModuleVer = infoModuleVer;
    this.infoProdDate = infoProdDate;
    this.infoRelDate = infoRelDate;
    this.infoSerial = infoSerial;
    this.infoSoftVer = infoSoftVer;
    this.progInterference = progInterference;
    this.rbR1NC = rbR1NC;
    this.rbR1NO = rbR1NO;
    this.rbR2NC = rbR2NC;
    this.rbR2NO = rbR2NO;
    this.rgRelay1 = rgRelay1;
    this.rgRelay2 = rgRelay2;
    this.rowAdc = rowAdc;
    this.rowClock = rowClock;
    this.rowConfig = rowConfig;
    this.rowCpu = rowCpu;
    this.rowIpp = rowIpp;
    this.rowIr = rowIr;
    this.rowOptic = rowOptic;
    this.rowUv = rowUv;
    this.seekSens = seekSens;
    this.seekTime = seekTime;
    this.spinAddress = spinAddress;
    this.spinAlgorithm = spinAlgorithm;
    this.spinFixation = spinFixation;
    this.spinParity = spinParity;
    this.spinSpeed = spinSpeed;
    this.spinStopBit = spinStopBit;
    this.splashGif = splashGif;
    this.splashScreen = splashScreen;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.tvDeviceState = tvDeviceState;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvIrData = tvIrData;
    this.tvPacketsReceived = tvPacketsReceived;
    this.tvPacketsSent = tvPacketsSent;
    this.tvSensLabel = tvSensLabel;
    this.tvStatus = tvStatus;
    this.tvTimeLabel = tvTimeLabel;
    this.tvUvData = tvUvData;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed more narrowly than the View the
   * interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. Without a parent, LayoutInflater has
   * no container to resolve the layout root's layout parameters against.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, LayoutInflater uses it to build the root's layout parameters, even
   * though the inflate call itself never attaches.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens once, below. It also means bind
    // always receives the layout's own root, not the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing, bind throws while the inflated
    // tree is already inside parent.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order and fails on the first one that is
   * absent. rootView must be the root of activity_main, since it is cast to RelativeLayout at the
   * end and a different view type throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the resource id tried last, so after a break it names the view that was not
    // found. It is declared outside the block so the error path after the block can still read it.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, while success returns
    // from inside, so the lines after the block run only on failure.
    missingId: {
      id = R.id.bottomStatusBar;
      // findChildViewById returns null when no view below rootView has this id. Its generic result
      // is assigned to the declared type, so a view with the right id but the wrong class throws
      // ClassCastException instead of yielding null.
      LinearLayout bottomStatusBar = ViewBindings.findChildViewById(rootView, id);
      // Null means the id is absent, and execution leaves the block with id still set to
      // bottomStatusBar's id.
      if (bottomStatusBar == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnSaveParams;
      Button btnSaveParams = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveParams == null) {
        break missingId;
      }

      id = R.id.btnSyncTime;
      Button btnSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncTime == null) {
        break missingId;
      }

      id = R.id.checkHeating;
      CheckBox checkHeating = ViewBindings.findChildViewById(rootView, id);
      if (checkHeating == null) {
        break missingId;
      }

      id = R.id.deviceSpinner;
      Spinner deviceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpinner == null) {
        break missingId;
      }

      id = R.id.infoCurrentTime;
      TextView infoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (infoCurrentTime == null) {
        break missingId;
      }

      id = R.id.infoDeviceVer;
      TextView infoDeviceVer = ViewBindings.findChildViewById(rootView, id);
      if (infoDeviceVer == null) {
        break missingId;
      }

      id = R.id.infoModel;
      TextView infoModel = ViewBindings.findChildViewById(rootView, id);
      if (infoModel == null) {
        break missingId;
      }

      id = R.id.infoModuleVer;
      TextView infoModuleVer = ViewBindings.findChildViewById(rootView, id);
      if (infoModuleVer == null) {
        break missingId;
      }

      id = R.id.infoProdDate;
      TextView infoProdDate = ViewBindings.findChildViewById(rootView, id);
      if (infoProdDate == null) {
        break missingId;
      }

      id = R.id.infoRelDate;
      TextView infoRelDate = ViewBindings.findChildViewById(rootView, id);
      if (infoRelDate == null) {
        break missingId;
      }

      id = R.id.infoSerial;
      TextView infoSerial = ViewBindings.findChildViewById(rootView, id);
      if (infoSerial == null) {
        break missingId;
      }

      id = R.id.infoSoftVer;
      TextView infoSoftVer = ViewBindings.findChildViewById(rootView, id);
      if (infoSoftVer == null) {
        break missingId;
      }

      id = R.id.progInterference;
      ProgressBar progInterference = ViewBindings.findChildViewById(rootView, id);
      if (progInterference == null) {
        break missingId;
      }

      id = R.id.rbR1NC;
      RadioButton rbR1NC = ViewBindings.findChildViewById(rootView, id);
      if (rbR1NC == null) {
        break missingId;
      }

      id = R.id.rbR1NO;
      RadioButton rbR1NO = ViewBindings.findChildViewById(rootView, id);
      if (rbR1NO == null) {
        break missingId;
      }

      id = R.id.rbR2NC;
      RadioButton rbR2NC = ViewBindings.findChildViewById(rootView, id);
      if (rbR2NC == null) {
        break missingId;
      }

      id = R.id.rbR2NO;
      RadioButton rbR2NO = ViewBindings.findChildViewById(rootView, id);
      if (rbR2NO == null) {
        break missingId;
      }

      // The radio groups are looked up separately from their buttons; nothing in this method ties
      // a button to a group.
      id = R.id.rgRelay1;
      RadioGroup rgRelay1 = ViewBindings.findChildViewById(rootView, id);
      if (rgRelay1 == null) {
        break missingId;
      }

      id = R.id.rgRelay2;
      RadioGroup rgRelay2 = ViewBindings.findChildViewById(rootView, id);
      if (rgRelay2 == null) {
        break missingId;
      }

      id = R.id.rowAdc;
      // Rows are fetched as plain View because each row is bound by its own binding class. Once
      // the null check passes, the row's children are bound separately.
      View rowAdc = ViewBindings.findChildViewById(rootView, id);
      if (rowAdc == null) {
        break missingId;
      }
      // The nested bind looks for diagLabel and diagValue inside this row. If either is absent, it
      // throws with that child's id rather than rowAdc, so the message names the row's child.
      DiagnosticItemRowBinding binding_rowAdc = DiagnosticItemRowBinding.bind(rowAdc);

      // The same lookup-then-bind pair repeats for each of the eight rows. Each row's binding is
      // built right after its view is found, so a broken earlier row throws before later rows are
      // looked up.
      id = R.id.rowClock;
      View rowClock = ViewBindings.findChildViewById(rootView, id);
      if (rowClock == null) {
        break missingId;
      }
      DiagnosticItemRowBinding binding_rowClock = DiagnosticItemRowBinding.bind(rowClock);

      id = R.id.rowConfig;
      View rowConfig = ViewBindings.findChildViewById(rootView, id);
      if (rowConfig == null) {
        break missingId;
      }
      DiagnosticItemRowBinding binding_rowConfig = DiagnosticItemRowBinding.bind(rowConfig);

      id = R.id.rowCpu;
      View rowCpu = ViewBindings.findChildViewById(rootView, id);
      if (rowCpu == null) {
        break missingId;
      }
      DiagnosticItemRowBinding binding_rowCpu = DiagnosticItemRowBinding.bind(rowCpu);

      id = R.id.rowIpp;
      View rowIpp = ViewBindings.findChildViewById(rootView, id);
      if (rowIpp == null) {
        break missingId;
      }
      DiagnosticItemRowBinding binding_rowIpp = DiagnosticItemRowBinding.bind(rowIpp);

      id = R.id.rowIr;
      View rowIr = ViewBindings.findChildViewById(rootView, id);
      if (rowIr == null) {
        break missingId;
      }
      DiagnosticItemRowBinding binding_rowIr = DiagnosticItemRowBinding.bind(rowIr);

      id = R.id.rowOptic;
      View rowOptic = ViewBindings.findChildViewById(rootView, id);
      if (rowOptic == null) {
        break missingId;
      }
      DiagnosticItemRowBinding binding_rowOptic = DiagnosticItemRowBinding.bind(rowOptic);

      id = R.id.rowUv;
      View rowUv = ViewBindings.findChildViewById(rootView, id);
      if (rowUv == null) {
        break missingId;
      }
      DiagnosticItemRowBinding binding_rowUv = DiagnosticItemRowBinding.bind(rowUv);

      // The remaining controls are looked up like the first ones. Their order only decides which
      // id is reported when several are absent: for example, if both seekSens and tvUvData are
      // missing, the message names seekSens.
      id = R.id.seekSens;
      SeekBar seekSens = ViewBindings.findChildViewById(rootView, id);
      if (seekSens == null) {
        break missingId;
      }

      id = R.id.seekTime;
      SeekBar seekTime = ViewBindings.findChildViewById(rootView, id);
      if (seekTime == null) {
        break missingId;
      }

      id = R.id.spinAddress;
      Spinner spinAddress = ViewBindings.findChildViewById(rootView, id);
      if (spinAddress == null) {
        break missingId;
      }

      id = R.id.spinAlgorithm;
      Spinner spinAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (spinAlgorithm == null) {
        break missingId;
      }

      id = R.id.spinFixation;
      Spinner spinFixation = ViewBindings.findChildViewById(rootView, id);
      if (spinFixation == null) {
        break missingId;
      }

      id = R.id.spinParity;
      Spinner spinParity = ViewBindings.findChildViewById(rootView, id);
      if (spinParity == null) {
        break missingId;
      }

      id = R.id.spinSpeed;
      Spinner spinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (spinSpeed == null) {
        break missingId;
      }

      id = R.id.spinStopBit;
      Spinner spinStopBit = ViewBindings.findChildViewById(rootView, id);
      if (spinStopBit == null) {
        break missingId;
      }

      id = R.id.splashGif;
      ImageView splashGif = ViewBindings.findChildViewById(rootView, id);
      if (splashGif == null) {
        break missingId;
      }

      id = R.id.splashScreen;
      RelativeLayout splashScreen = ViewBindings.findChildViewById(rootView, id);
      if (splashScreen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLogo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.tvDeviceState;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tvDistanceLabel;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvIrData;
      TextView tvIrData = ViewBindings.findChildViewById(rootView, id);
      if (tvIrData == null) {
        break missingId;
      }

      id = R.id.tvPacketsReceived;
      TextView tvPacketsReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketsReceived == null) {
        break missingId;
      }

      id = R.id.tvPacketsSent;
      TextView tvPacketsSent = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketsSent == null) {
        break missingId;
      }

      id = R.id.tvSensLabel;
      TextView tvSensLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSensLabel == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvUvData;
      TextView tvUvData = ViewBindings.findChildViewById(rootView, id);
      if (tvUvData == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, with the rootView cast as the last check.
      // Arguments must follow the constructor's parameter order exactly, because many parameters
      // share a type and a swap would still compile.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomStatusBar, btnConnect,
          btnSaveParams, btnSyncTime, checkHeating, deviceSpinner, infoCurrentTime, infoDeviceVer,
          infoModel, infoModuleVer, infoProdDate, infoRelDate, infoSerial, infoSoftVer,
          progInterference, rbR1NC, rbR1NO, rbR2NC, rbR2NO, rgRelay1, rgRelay2, binding_rowAdc,
          binding_rowClock, binding_rowConfig, binding_rowCpu, binding_rowIpp, binding_rowIr,
          binding_rowOptic, binding_rowUv, seekSens, seekTime, spinAddress, spinAlgorithm,
          spinFixation, spinParity, spinSpeed, spinStopBit, splashGif, splashScreen, toolbar,
          toolbarLogo, tvDeviceState, tvDistanceLabel, tvIrData, tvPacketsReceived, tvPacketsSent,
          tvSensLabel, tvStatus, tvTimeLabel, tvUvData);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // btnConnect yields a message ending in id/btnConnect. It throws Resources.NotFoundException
    // if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying that resolved name, raised once the lookups
    // stop at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
