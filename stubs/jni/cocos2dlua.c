/* Stand-in for the game's native side (Cocos2d-x Lua engine): each of Fate's native callbacks
   writes its name and arguments to the Android log under the tag "cocos2dlua" instead of handing
   them on to Lua. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define N 4096
#define F(name) JNIEXPORT void JNICALL Java_com_obratia_star_aapps_Fate_##name

static void logLine(JNIEnv *e, char *line, int n, jstring *args) {
	for (int i = 0; i < n; i++) {
		const char *s = args[i] ? (*e)->GetStringUTFChars(e, args[i], 0) : "null";
		size_t l = strlen(line);
		snprintf(line + l, N - l, ":%s", s);
		if (args[i]) (*e)->ReleaseStringUTFChars(e, args[i], s);
	}
	jclass log = (*e)->FindClass(e, "android/util/Log");
	(*e)->CallStaticIntMethod(e, log, (*e)->GetStaticMethodID(e, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I"),
			(*e)->NewStringUTF(e, "cocos2dlua"), (*e)->NewStringUTF(e, line));
}

F(initCallback)(JNIEnv *e, jobject fate, jint code, jstring source) {
	char line[N];
	snprintf(line, N, "initCallback:%d", code);
	logLine(e, line, 1, &source);
}

F(loginCallback)(JNIEnv *e, jobject fate, jstring a, jstring b, jstring c, jstring d) {
	char line[N] = "loginCallback";
	jstring args[] = {a, b, c, d};
	logLine(e, line, 4, args);
}

F(payCallback)(JNIEnv *e, jobject fate, jstring a, jstring b, jstring c, jstring d, jstring f, jstring g) {
	char line[N] = "payCallback";
	jstring args[] = {a, b, c, d, f, g};
	logLine(e, line, 6, args);
}

F(queryCallback)(JNIEnv *e, jobject fate, jstring a, jstring b, jstring c, jstring d) {
	char line[N] = "queryCallback";
	jstring args[] = {a, b, c, d};
	logLine(e, line, 4, args);
}
