/*
 * Stand-in for the native game engine (a host program that is not rebuilt).
 * gen_natives.py writes one exported JNI function for each native method of the compiled classes;
 * each hands its arguments here. standin_call boxes them, passes them to
 * com.lorbeza.engine.EngineStandIn.call (which records and logs the call) and unboxes its answer
 * for the native's return type: a plain default (0, false, null) unless a run has set one.
 */
#include <jni.h>
#include <string.h>

static jobject box(JNIEnv *env, char type, jvalue v) {
    const char *cls, *sig;
    switch (type) {
    case 'Z': cls = "java/lang/Boolean"; sig = "(Z)Ljava/lang/Boolean;"; break;
    case 'B': cls = "java/lang/Byte"; sig = "(B)Ljava/lang/Byte;"; break;
    case 'C': cls = "java/lang/Character"; sig = "(C)Ljava/lang/Character;"; break;
    case 'S': cls = "java/lang/Short"; sig = "(S)Ljava/lang/Short;"; break;
    case 'I': cls = "java/lang/Integer"; sig = "(I)Ljava/lang/Integer;"; break;
    case 'J': cls = "java/lang/Long"; sig = "(J)Ljava/lang/Long;"; break;
    case 'F': cls = "java/lang/Float"; sig = "(F)Ljava/lang/Float;"; break;
    case 'D': cls = "java/lang/Double"; sig = "(D)Ljava/lang/Double;"; break;
    default: return v.l;
    }
    jclass c = (*env)->FindClass(env, cls);
    jmethodID valueOf = (*env)->GetStaticMethodID(env, c, "valueOf", sig);
    return (*env)->CallStaticObjectMethodA(env, c, valueOf, &v);
}

static jvalue unbox(JNIEnv *env, char type, jobject o) {
    jvalue r;
    memset(&r, 0, sizeof r);
    if (type == 'V' || o == NULL) {
        return r;
    }
    if (type == 'L' || type == '[') {
        r.l = o;
        return r;
    }
    if (type == 'Z') {
        jclass c = (*env)->FindClass(env, "java/lang/Boolean");
        r.z = (*env)->CallBooleanMethod(env, o, (*env)->GetMethodID(env, c, "booleanValue", "()Z"));
        return r;
    }
    if (type == 'C') {
        jclass c = (*env)->FindClass(env, "java/lang/Character");
        r.c = (*env)->CallCharMethod(env, o, (*env)->GetMethodID(env, c, "charValue", "()C"));
        return r;
    }
    jclass n = (*env)->FindClass(env, "java/lang/Number");
    switch (type) {
    case 'B': r.b = (*env)->CallByteMethod(env, o, (*env)->GetMethodID(env, n, "byteValue", "()B")); break;
    case 'S': r.s = (*env)->CallShortMethod(env, o, (*env)->GetMethodID(env, n, "shortValue", "()S")); break;
    case 'I': r.i = (*env)->CallIntMethod(env, o, (*env)->GetMethodID(env, n, "intValue", "()I")); break;
    case 'J': r.j = (*env)->CallLongMethod(env, o, (*env)->GetMethodID(env, n, "longValue", "()J")); break;
    case 'F': r.f = (*env)->CallFloatMethod(env, o, (*env)->GetMethodID(env, n, "floatValue", "()F")); break;
    case 'D': r.d = (*env)->CallDoubleMethod(env, o, (*env)->GetMethodID(env, n, "doubleValue", "()D")); break;
    }
    return r;
}

/* owner is the class's binary name with dots; desc is the method descriptor. */
jvalue standin_call(JNIEnv *env, jobject self, const char *owner, const char *name, const char *desc,
                    const jvalue *args) {
    jvalue none;
    memset(&none, 0, sizeof none);
    jclass objectClass = (*env)->FindClass(env, "java/lang/Object");
    int count = 0;
    const char *p;
    for (p = desc + 1; *p != ')'; p++, count++) {
        while (*p == '[') p++;
        if (*p == 'L') p = strchr(p, ';');
    }
    jobjectArray boxed = (*env)->NewObjectArray(env, count, objectClass, NULL);
    int i = 0;
    for (p = desc + 1; *p != ')'; p++, i++) {
        char type = *p;
        while (*p == '[') p++;
        if (*p == 'L') p = strchr(p, ';');
        (*env)->SetObjectArrayElement(env, boxed, i, box(env, type, args[i]));
    }
    jclass standIn = (*env)->FindClass(env, "com/lorbeza/engine/EngineStandIn");
    if (standIn == NULL) {
        return none;
    }
    jmethodID call = (*env)->GetStaticMethodID(env, standIn, "call",
        "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
    jobject answer = (*env)->CallStaticObjectMethod(env, standIn, call, self,
        (*env)->NewStringUTF(env, owner), (*env)->NewStringUTF(env, name), boxed);
    if ((*env)->ExceptionCheck(env)) {
        return none;
    }
    return unbox(env, p[1], answer);
}
