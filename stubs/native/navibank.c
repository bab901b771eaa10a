/*
 * Stand-in for libnaviBank.so, behind com.elrivan.navibank.NaviBank. GetKeyInfo hands out the
 * withdraw key that WithdrawKeyCipher uses: here an AES/CBC key and IV drawn from this machine's
 * /dev/urandom the first time it is asked, kept for the life of the process. Nothing is recalled
 * or decoded; data enciphered in an earlier process does not decipher in a later one.
 */
#include <pthread.h>
#include <stdio.h>
#include "jnihelp.h"

#define KEY_CHARS 16
#define IV_BYTES 16

static pthread_once_t made = PTHREAD_ONCE_INIT;
static char key_text[KEY_CHARS + 1];
static unsigned char iv[IV_BYTES];
static int have_key;

static void make_key(void) {
    static const char alphabet[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    unsigned char raw[KEY_CHARS];
    FILE *f = fopen("/dev/urandom", "rb");
    int i;
    if (f == NULL) return;
    if (fread(raw, 1, sizeof raw, f) == sizeof raw && fread(iv, 1, sizeof iv, f) == sizeof iv) {
        for (i = 0; i < KEY_CHARS; i++) key_text[i] = alphabet[raw[i] % (sizeof alphabet - 1)];
        key_text[KEY_CHARS] = 0;
        have_key = 1;
    }
    fclose(f);
}

JNIEXPORT jobject JNICALL Java_com_elrivan_navibank_NaviBank_GetKeyInfo(JNIEnv *env, jobject self) {
    jobject info;
    jfieldID id;
    pthread_once(&made, make_key);
    if (!have_key) return NULL;
    info = jh_new(env, "com/elrivan/navibank/JBankInfo");
    if (info == NULL) return NULL;
    jh_set_string(env, info, "m_strAlgorithm", "AES");
    jh_set_string(env, info, "m_strTransformation", "AES/CBC/PKCS5Padding");
    jh_set_string(env, info, "m_strPublic", key_text);
    id = jh_field(env, info, "m_arrIV", "[B");
    if (id) (*env)->SetObjectField(env, info, id, jh_bytes(env, iv, IV_BYTES));
    return info;
}
