/*
 * Stand-in for the app's native library "native-lib" (its source is not in the project), built with gcc
 * for this machine and loaded by CustomApplication's System.loadLibrary.
 * key1()/key2() give the 16-byte IV and key of the ad config, the ones the config stand-in
 * (AdConfigServer) encrypts with. key5()+key6()+key7() give the config address: the server's base
 * address comes from the setting "adconfig.address" (a Java system property), the path follows it.
 */
#include <jni.h>

static const char CONFIG_IV[] = "4f1d8c2a7b9e3d60";
static const char CONFIG_KEY[] = "c93a1e5f7d2b8046";

JNIEXPORT jstring JNICALL Java_com_alvito_newkbcingujarati_Methods_DecriptStr_key1(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, CONFIG_IV);
}

JNIEXPORT jstring JNICALL Java_com_alvito_newkbcingujarati_Methods_DecriptStr_key2(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, CONFIG_KEY);
}

JNIEXPORT jstring JNICALL Java_com_alvito_newkbcingujarati_SplashActivity_key5(JNIEnv *env, jobject self) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "adconfig.address"), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_com_alvito_newkbcingujarati_SplashActivity_key6(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "/api/");
}

JNIEXPORT jstring JNICALL Java_com_alvito_newkbcingujarati_SplashActivity_key7(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "ads");
}
