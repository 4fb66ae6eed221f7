/*
 * Stand-in for the device's EGL natives (com.google.android.gles_jni), loaded into the test JVM
 * with -agentpath so that libGDX's initialize() can ask for a GL 2.0 config. There is no GPU: the
 * display is a fixed handle and one config is always found.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) {
	return 0;
}

JNIEXPORT void JNICALL Java_com_google_android_gles_1jni_EGLImpl__1nativeClassInit(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_google_android_gles_1jni_GLImpl__1nativeClassInit(JNIEnv *env, jclass cls) {
}

JNIEXPORT jlong JNICALL Java_com_google_android_gles_1jni_EGLImpl__1eglGetDisplay(JNIEnv *env, jobject self, jobject display) {
	return 1;
}

JNIEXPORT jboolean JNICALL Java_com_google_android_gles_1jni_EGLImpl_eglInitialize(JNIEnv *env, jobject self, jobject display, jintArray version) {
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_google_android_gles_1jni_EGLImpl_eglChooseConfig(JNIEnv *env, jobject self, jobject display, jintArray attribs, jobjectArray configs, jint size, jintArray count) {
	jint one = 1;
	if (count != NULL) (*env)->SetIntArrayRegion(env, count, 0, 1, &one);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_google_android_gles_1jni_EGLImpl_eglTerminate(JNIEnv *env, jobject self, jobject display) {
	return JNI_TRUE;
}
