/*
 * Stand-in for the app's native library hello-jni (GetUrl and GetOath). The real library's values
 * are not rebuilt: each native method returns the Java system property
 * "hello-jni.<native method name>", a setting that points the app at this machine.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        return NULL; /* exception pending */
    }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        return NULL; /* exception pending */
    }
    jstring key = (*env)->NewStringUTF(env, name);
    if (key == NULL) {
        return NULL;
    }
    jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    return (jstring) value;
}

#define NATIVE(cls, method) \
    JNIEXPORT jstring JNICALL Java_com_example_util_##cls##_##method(JNIEnv *env, jclass clazz) \
    { \
        (void) clazz; \
        return property(env, "hello-jni." #method); \
    }

NATIVE(GetUrl, getUrl)
NATIVE(GetUrl, ngetG)
NATIVE(GetUrl, ngetM)
NATIVE(GetUrl, ngetA)
NATIVE(GetUrl, ngetH)
NATIVE(GetUrl, ngetAt)
NATIVE(GetUrl, ngetAid)
NATIVE(GetUrl, ngetSid)
NATIVE(GetUrl, ngetAat)
NATIVE(GetUrl, ngetPk)
NATIVE(GetOath, getOath)
