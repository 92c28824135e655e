/* Stand-in for the game's native library libmakeitready, which is not here.
 * It draws nothing: it counts touches and frames, and plays its sound and music through Soitin. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define LIB(tyyppi, nimi) JNIEXPORT tyyppi JNICALL Java_fi_solrarix_makeitready_MakeitreadyLib_##nimi

static int kosketukset, ruudut, tauolla, peli;

static jclass soitin(JNIEnv *env) {
    return (*env)->FindClass(env, "fi/solrarix/makeitready/Soitin");
}

LIB(void, init)(JNIEnv *env, jclass c, jint width, jint height) {
    jclass s = soitin(env);
    (*env)->CallStaticVoidMethod(env, s, (*env)->GetStaticMethodID(env, s, "loadOneSound", "(ILjava/lang/String;)V"),
                                 1, (*env)->NewStringUTF(env, "aani"));
    (*env)->CallStaticVoidMethod(env, s, (*env)->GetStaticMethodID(env, s, "playMusic", "(Ljava/lang/String;)V"),
                                 (*env)->NewStringUTF(env, "musiikki"));
}

LIB(void, step)(JNIEnv *env, jclass c) {
    if (!tauolla) ruudut++;
}

LIB(void, sormialas)(JNIEnv *env, jclass c, jint sormi, jfloat x, jfloat y) {
    kosketukset++;
    peli = 1;
    jclass s = soitin(env);
    (*env)->CallStaticVoidMethod(env, s, (*env)->GetStaticMethodID(env, s, "playSFX", "(I)V"), 1);
}

LIB(void, sormiliikkuu)(JNIEnv *env, jclass c, jint sormi, jfloat x, jfloat y) {}

LIB(void, sormiylos)(JNIEnv *env, jclass c, jint sormi, jfloat x, jfloat y) {}

LIB(void, tauolle)(JNIEnv *env, jclass c) {
    tauolla = 1;
}

LIB(void, takaisin)(JNIEnv *env, jclass c) {
    tauolla = 0;
}

LIB(jstring, kerrotallennettava)(JNIEnv *env, jclass c) {
    char tila[16];
    snprintf(tila, sizeof tila, "%d", kosketukset);
    return (*env)->NewStringUTF(env, tila);
}

LIB(void, lataatilastot)(JNIEnv *env, jclass c, jstring tila) {
    const char *t = (*env)->GetStringUTFChars(env, tila, NULL);
    kosketukset = atoi(t);
    (*env)->ReleaseStringUTFChars(env, tila, t);
}

LIB(jint, kysy)(JNIEnv *env, jclass c) {
    return ruudut;
}

LIB(jint, nuolinappi)(JNIEnv *env, jclass c) {
    if (!peli) return 0;
    peli = 0;
    return 1;
}
