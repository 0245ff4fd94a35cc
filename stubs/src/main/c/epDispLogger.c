/*
 * Stand-in for the dispatcher's native logger library epDispLogger, behind the native methods of
 * com.norbevia.ep.DispLogger. It appends each text to EP_HOME/logs/epDispLogger.log, or to
 * standard error when EP_HOME is not set, and tells whether the planning service is running by
 * whether a connection to 127.0.0.1 on the request port the handler configured (the static
 * _requestPort of com.norbevia.ep.EpServer) is accepted.
 * Built by the Maven build with gcc into libepDispLogger.so (found through java.library.path).
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <stdio.h>
#include <stdlib.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

static void logLine(const char *prefix, JNIEnv *env, jstring text)
{
	const char *home = getenv("EP_HOME");
	FILE *out = stderr;
	char path[4096];
	if (home != NULL && *home != '\0') {
		mkdir(home, 0777);
		snprintf(path, sizeof path, "%s/logs", home);
		mkdir(path, 0777);
		snprintf(path, sizeof path, "%s/logs/epDispLogger.log", home);
		out = fopen(path, "a");
		if (out == NULL)
			out = stderr;
	}
	const char *s = text == NULL ? NULL : (*env)->GetStringUTFChars(env, text, NULL);
	time_t now = time(NULL);
	char stamp[32];
	strftime(stamp, sizeof stamp, "%Y-%m-%d %H:%M:%S", localtime(&now));
	fprintf(out, "%s epDispLogger %s%s\n", stamp, prefix, s == NULL ? "(null)" : s);
	if (s != NULL)
		(*env)->ReleaseStringUTFChars(env, text, s);
	if (out != stderr)
		fclose(out);
	else
		fflush(out);
}

JNIEXPORT void JNICALL Java_com_norbevia_ep_DispLogger_jniLogText(JNIEnv *env, jobject self, jstring msg)
{
	logLine("", env, msg);
}

JNIEXPORT void JNICALL Java_com_norbevia_ep_DispLogger_jniReconfigure(JNIEnv *env, jobject self, jstring serviceName)
{
	logLine("reconfigure ", env, serviceName);
}

JNIEXPORT jboolean JNICALL Java_com_norbevia_ep_DispLogger_jniIsPlanningServiceRunning(JNIEnv *env, jobject self,
		jstring unused)
{
	jclass server = (*env)->FindClass(env, "com/norbevia/ep/EpServer");
	if (server == NULL)
		return JNI_FALSE;
	jfieldID field = (*env)->GetStaticFieldID(env, server, "_requestPort", "I");
	if (field == NULL)
		return JNI_FALSE;
	jint port = (*env)->GetStaticIntField(env, server, field);
	if (port <= 0 || port > 65535)
		return JNI_FALSE;

	int fd = socket(AF_INET, SOCK_STREAM, 0);
	if (fd < 0)
		return JNI_FALSE;
	struct sockaddr_in addr = { 0 };
	addr.sin_family = AF_INET;
	addr.sin_port = htons((unsigned short) port);
	addr.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
	int ok = connect(fd, (struct sockaddr *) &addr, sizeof addr) == 0;
	close(fd);
	return ok ? JNI_TRUE : JNI_FALSE;
}
