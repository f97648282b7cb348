// The Modbus RTU side of the configurator: request frames, reply checks and the decoding of the
// detector's time, model and diagnostic word, for ModbusCore.kt.
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <time.h>

// CRC-16/MODBUS: start 0xFFFF, reflected polynomial 0xA001.
static uint16_t crc16(const uint8_t *data, int len) {
    uint16_t crc = 0xFFFF;
    for (int i = 0; i < len; i++) {
        crc ^= data[i];
        for (int bit = 0; bit < 8; bit++) crc = (crc & 1) ? (crc >> 1) ^ 0xA001 : crc >> 1;
    }
    return crc;
}

// Slave id, function, two 16-bit fields high byte first, CRC low byte first.
static jbyteArray frame(JNIEnv *env, int slaveId, int function, int first, int second) {
    uint8_t f[8] = {(uint8_t)slaveId, (uint8_t)function, (uint8_t)(first >> 8), (uint8_t)first,
                    (uint8_t)(second >> 8), (uint8_t)second, 0, 0};
    uint16_t crc = crc16(f, 6);
    f[6] = (uint8_t)(crc & 0xFF);
    f[7] = (uint8_t)(crc >> 8);
    jbyteArray out = env->NewByteArray(8);
    env->SetByteArrayRegion(out, 0, 8, (const jbyte *)f);
    return out;
}

extern "C" {

JNIEXPORT jbyteArray JNICALL Java_ru_lanneno_configurator_ModbusCore_buildReadRequest(
        JNIEnv *env, jobject, jint slaveId, jint startAddress, jint numRegisters) {
    return frame(env, slaveId, 0x03, startAddress, numRegisters);
}

JNIEXPORT jbyteArray JNICALL Java_ru_lanneno_configurator_ModbusCore_buildWriteRequest(
        JNIEnv *env, jobject, jint slaveId, jint address, jint value) {
    return frame(env, slaveId, 0x06, address, value);
}

JNIEXPORT jboolean JNICALL Java_ru_lanneno_configurator_ModbusCore_verifyResponse(
        JNIEnv *env, jobject, jbyteArray rawResponse, jint expectedLen) {
    if (expectedLen < 2 || env->GetArrayLength(rawResponse) < expectedLen) return JNI_FALSE;
    jbyte *bytes = env->GetByteArrayElements(rawResponse, nullptr);
    const uint8_t *data = (const uint8_t *)bytes;
    uint16_t crc = crc16(data, expectedLen - 2);
    bool ok = data[expectedLen - 2] == (crc & 0xFF) && data[expectedLen - 1] == (crc >> 8);
    env->ReleaseByteArrayElements(rawResponse, bytes, JNI_ABORT);
    return ok ? JNI_TRUE : JNI_FALSE;
}

// No model names are known for the type codes, so the label shows the code itself.
JNIEXPORT jstring JNICALL Java_ru_lanneno_configurator_ModbusCore_getSensorModel(
        JNIEnv *env, jobject, jint typeId) {
    char text[32];
    snprintf(text, sizeof text, "Тип %d", (int)typeId);
    return env->NewStringUTF(text);
}

// Detector time: unsigned 32-bit seconds since 1970-01-01 00:00:00 UTC, shown in local time.
JNIEXPORT jstring JNICALL Java_ru_lanneno_configurator_ModbusCore_formatLannenoTime(
        JNIEnv *env, jobject, jlong seconds) {
    time_t t = (time_t)(uint32_t)seconds;
    struct tm local;
    char text[32];
    localtime_r(&t, &local);
    strftime(text, sizeof text, "%d.%m.%Y %H:%M:%S", &local);
    return env->NewStringUTF(text);
}

// One entry a diagnostic row, bit 0 upwards; a set bit is a fault.
JNIEXPORT jobject JNICALL Java_ru_lanneno_configurator_ModbusCore_parseDiagnostic(
        JNIEnv *env, jobject, jint diagnosticValue) {
    static const char *const names[] = {"cpu", "adc", "clock", "config", "ipp", "ir", "uv", "optic"};
    jclass mapClass = env->FindClass("java/util/HashMap");
    jobject map = env->NewObject(mapClass, env->GetMethodID(mapClass, "<init>", "()V"));
    jmethodID put = env->GetMethodID(mapClass, "put",
                                     "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    jclass booleanClass = env->FindClass("java/lang/Boolean");
    jmethodID valueOf = env->GetStaticMethodID(booleanClass, "valueOf", "(Z)Ljava/lang/Boolean;");
    for (int bit = 0; bit < 8; bit++) {
        jstring key = env->NewStringUTF(names[bit]);
        jboolean fault = (diagnosticValue >> bit) & 1 ? JNI_TRUE : JNI_FALSE;
        jobject value = env->CallStaticObjectMethod(booleanClass, valueOf, fault);
        env->DeleteLocalRef(env->CallObjectMethod(map, put, key, value));
        env->DeleteLocalRef(key);
        env->DeleteLocalRef(value);
    }
    return map;
}

}
