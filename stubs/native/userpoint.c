/*
 * Stand-in for libUserPoint.so, the saved-place store behind com.tw.cynebex.NativeUserpoint (63
 * native methods), which UserPointAdapter and the two UserPointManager classes rest on. It keeps
 * the points (home, favourite and the plain list), the labels (label 0 always stands for "no
 * label") and the sync header (CTS, user id, member code) it is given, in one text file,
 * UserPoint.dat, in the folder nativeSetBasePath names or else the app's files folder
 * (ActivityThread.currentApplication().getFilesDir()). Every change is written at once, and
 * nativeWriteFile writes again. All NativeUserpoint objects share the one store.
 *
 * File: a first line "NUSERPOINT 1", then one record a line, fields split by tabs, text escaped
 * (\\ \t \n, and \N for null):
 *   H cts userId memberCode
 *   L id color name
 *   P kind(H home, F favourite, U plain) id dpX dpY rpX rpY parentPoi childPoi guideFlag type
 *     reserved labelIds(comma-separated, - for none) key name jibunAddress roadAddress
 */
#include <limits.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <unistd.h>
#include "jnihelp.h"

#define POINT_CLASS "com/tw/cynebex/NUserPoint"
#define LABEL_CLASS "com/tw/cynebex/NUserLabel"
#define FILE_NAME "UserPoint.dat"
#define DEFAULT_MAX_COUNT 498

enum { ADD_FAIL = 0, ADD_SUCCESS = 1, ADD_DUP = 2, ADD_NOSTORAGE = 3 };
enum { TYPE_HOME = 10, TYPE_FAVOURITE = 20, TYPE_OTHER = 30 };
enum { DIFF_NONE = 0, DIFF_CTS = 1, DIFF_USER_ID = 2, DIFF_MEMBER_CODE = 3, ERROR_LOAD_FILE = 4 };

typedef struct {
    int id;
    char *key, *name, *jibun, *road;
    int dp_x, dp_y, rp_x, rp_y, parent_poi, child_poi;
    int guide_flag, type, reserved;
    int *labels;
    int label_count;
} point_t;

typedef struct {
    int id;
    int color;
    char *name;
} label_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int loaded;
static int load_error;
static char base_path[PATH_MAX];
static long long header_cts;
static char *user_id, *member_code;
static label_t *labels;
static int label_count;
static point_t *points;
static int point_count;
static point_t home, favourite;
static int has_home, has_favourite;
static int max_count = DEFAULT_MAX_COUNT;

static int int_array_has(JNIEnv *env, jintArray array, jint value);

/* ---- points and labels in memory ---------------------------------------------------------- */

static void free_point(point_t *p) {
    free(p->key);
    free(p->name);
    free(p->jibun);
    free(p->road);
    free(p->labels);
    memset(p, 0, sizeof *p);
}

static char *dup_or_null(const char *s) {
    return s ? strdup(s) : NULL;
}

static void copy_point(point_t *to, const point_t *from) {
    *to = *from;
    to->key = dup_or_null(from->key);
    to->name = dup_or_null(from->name);
    to->jibun = dup_or_null(from->jibun);
    to->road = dup_or_null(from->road);
    to->labels = NULL;
    if (from->label_count > 0) {
        to->labels = malloc(sizeof(int) * from->label_count);
        memcpy(to->labels, from->labels, sizeof(int) * from->label_count);
    }
}

static void clear_store(void) {
    int i;
    for (i = 0; i < point_count; i++) free_point(&points[i]);
    free(points);
    points = NULL;
    point_count = 0;
    for (i = 0; i < label_count; i++) free(labels[i].name);
    free(labels);
    labels = NULL;
    label_count = 0;
    free_point(&home);
    free_point(&favourite);
    has_home = has_favourite = 0;
    header_cts = 0;
    free(user_id);
    free(member_code);
    user_id = member_code = NULL;
}

static label_t *find_label(int id) {
    int i;
    for (i = 0; i < label_count; i++) if (labels[i].id == id) return &labels[i];
    return NULL;
}

static void put_label(int id, const char *name, int color) {
    label_t *l = find_label(id);
    if (l == NULL) {
        labels = realloc(labels, sizeof(label_t) * (label_count + 1));
        l = &labels[label_count++];
        l->name = NULL;
    }
    free(l->name);
    l->id = id;
    l->name = dup_or_null(name);
    l->color = color;
}

static int next_label_id(void) {
    int i, next = 1;
    for (i = 0; i < label_count; i++) if (labels[i].id >= next) next = labels[i].id + 1;
    return next;
}

static point_t *find_point(int id) {
    int i;
    for (i = 0; i < point_count; i++) if (points[i].id == id) return &points[i];
    return NULL;
}

static int next_point_id(void) { /* ids 0 and 1 are home's and the favourite's (the app tells them by id) */
    int i, next = 2;
    for (i = 0; i < point_count; i++) if (points[i].id >= next) next = points[i].id + 1;
    return next;
}

static int has_label(const point_t *p, int id) {
    int i;
    for (i = 0; i < p->label_count; i++) if (p->labels[i] == id) return 1;
    return 0;
}

static void add_label_to(point_t *p, int id) {
    if (has_label(p, id)) return;
    p->labels = realloc(p->labels, sizeof(int) * (p->label_count + 1));
    p->labels[p->label_count++] = id;
}

static void remove_label_from(point_t *p, int id) {
    int i, j = 0;
    for (i = 0; i < p->label_count; i++) if (p->labels[i] != id) p->labels[j++] = p->labels[i];
    p->label_count = j;
}

/* A point "carries" label 0 when it names it or names no label at all. */
static int point_in_label(const point_t *p, int id) {
    return has_label(p, id) || (id == 0 && p->label_count == 0);
}

static void update_labels(point_t *p, JNIEnv *env, jintArray add, jintArray remove) {
    jsize i, n;
    jint *ids;
    if (add != NULL && (n = (*env)->GetArrayLength(env, add)) > 0 && (ids = (*env)->GetIntArrayElements(env, add, NULL))) {
        for (i = 0; i < n; i++) add_label_to(p, ids[i]);
        (*env)->ReleaseIntArrayElements(env, add, ids, JNI_ABORT);
    }
    if (remove != NULL && (n = (*env)->GetArrayLength(env, remove)) > 0 && (ids = (*env)->GetIntArrayElements(env, remove, NULL))) {
        for (i = 0; i < n; i++) if (add == NULL || !int_array_has(env, add, ids[i])) remove_label_from(p, ids[i]);
        (*env)->ReleaseIntArrayElements(env, remove, ids, JNI_ABORT);
    }
}

static void drop_label_everywhere(int id) {
    int i;
    for (i = 0; i < point_count; i++) remove_label_from(&points[i], id);
    if (has_home) remove_label_from(&home, id);
    if (has_favourite) remove_label_from(&favourite, id);
}

static void delete_label(int id) {
    int i, j = 0;
    drop_label_everywhere(id);
    if (id == 0) return; /* label 0 ("no label") always stays */
    for (i = 0; i < label_count; i++) {
        if (labels[i].id == id) free(labels[i].name);
        else labels[j++] = labels[i];
    }
    label_count = j;
}

static int delete_point(int id) {
    int i;
    for (i = 0; i < point_count; i++) {
        if (points[i].id == id) {
            free_point(&points[i]);
            memmove(&points[i], &points[i + 1], sizeof(point_t) * (point_count - i - 1));
            point_count--;
            return 1;
        }
    }
    return 0;
}

/* Names compared without the spaces around them. */
static int same_name(const char *a, const char *b) {
    size_t la, lb;
    if (a == NULL || b == NULL) return a == b;
    while (*a == ' ') a++;
    while (*b == ' ') b++;
    la = strlen(a);
    lb = strlen(b);
    while (la > 0 && a[la - 1] == ' ') la--;
    while (lb > 0 && b[lb - 1] == ' ') lb--;
    return la == lb && strncmp(a, b, la) == 0;
}

/* The index of a plain point with the same name and route position, or -1. */
static int duplicate_index(const point_t *p) {
    int i;
    for (i = 0; i < point_count; i++) {
        if (points[i].rp_x == p->rp_x && points[i].rp_y == p->rp_y && same_name(points[i].name, p->name)) return i;
    }
    return -1;
}

static void ensure_default_label(void) {
    if (find_label(0) == NULL) put_label(0, "", 0);
}

/* ---- the file ----------------------------------------------------------------------------- */

static void write_text(FILE *f, const char *s) {
    fputc('\t', f);
    if (s == NULL) {
        fputs("\\N", f);
        return;
    }
    for (; *s; s++) {
        if (*s == '\\') fputs("\\\\", f);
        else if (*s == '\t') fputs("\\t", f);
        else if (*s == '\n') fputs("\\n", f);
        else if (*s == '\r') fputs("\\r", f);
        else fputc(*s, f);
    }
}

static void write_point(FILE *f, char kind, const point_t *p) {
    int i;
    fprintf(f, "P\t%c\t%d\t%d\t%d\t%d\t%d\t%d\t%d\t%d\t%d\t%d\t", kind, p->id, p->dp_x, p->dp_y, p->rp_x, p->rp_y,
            p->parent_poi, p->child_poi, p->guide_flag, p->type, p->reserved);
    if (p->label_count == 0) fputc('-', f);
    for (i = 0; i < p->label_count; i++) fprintf(f, i ? ",%d" : "%d", p->labels[i]);
    write_text(f, p->key);
    write_text(f, p->name);
    write_text(f, p->jibun);
    write_text(f, p->road);
    fputc('\n', f);
}

static int file_path(char *path) {
    return base_path[0] && snprintf(path, PATH_MAX, "%s/%s", base_path, FILE_NAME) < PATH_MAX;
}

static int save(void) {
    char path[PATH_MAX], temp[PATH_MAX + 8];
    FILE *f;
    int i, ok;
    if (!file_path(path)) return 0;
    snprintf(temp, sizeof temp, "%s.tmp", path);
    f = fopen(temp, "w");
    if (f == NULL) return 0;
    fputs("NUSERPOINT 1\n", f);
    fprintf(f, "H\t%lld", header_cts);
    write_text(f, user_id);
    write_text(f, member_code);
    fputc('\n', f);
    for (i = 0; i < label_count; i++) {
        fprintf(f, "L\t%d\t%d", labels[i].id, labels[i].color);
        write_text(f, labels[i].name);
        fputc('\n', f);
    }
    if (has_home) write_point(f, 'H', &home);
    if (has_favourite) write_point(f, 'F', &favourite);
    for (i = 0; i < point_count; i++) write_point(f, 'U', &points[i]);
    ok = !ferror(f);
    if (fclose(f) != 0) ok = 0;
    if (ok && rename(temp, path) != 0) ok = 0;
    if (!ok) unlink(temp);
    return ok;
}

/* Splits line at tabs in place; returns the field count. */
static int split(char *line, char **fields, int max) {
    int n = 0;
    fields[n++] = line;
    for (; *line && n < max; line++) {
        if (*line == '\t') {
            *line = 0;
            fields[n++] = line + 1;
        }
    }
    return n;
}

static char *read_text(const char *s) {
    char *out, *o;
    if (strcmp(s, "\\N") == 0) return NULL;
    out = o = malloc(strlen(s) + 1);
    for (; *s; s++) {
        if (*s == '\\' && s[1]) {
            s++;
            *o++ = *s == 't' ? '\t' : *s == 'n' ? '\n' : *s == 'r' ? '\r' : *s;
        } else {
            *o++ = *s;
        }
    }
    *o = 0;
    return out;
}

static int read_point(char **f, int n, point_t *p) {
    char *s, *end;
    if (n < 17) return 0;
    memset(p, 0, sizeof *p);
    p->id = atoi(f[2]);
    p->dp_x = atoi(f[3]);
    p->dp_y = atoi(f[4]);
    p->rp_x = atoi(f[5]);
    p->rp_y = atoi(f[6]);
    p->parent_poi = atoi(f[7]);
    p->child_poi = atoi(f[8]);
    p->guide_flag = atoi(f[9]);
    p->type = atoi(f[10]);
    p->reserved = atoi(f[11]);
    if (strcmp(f[12], "-") != 0) {
        for (s = f[12]; *s; s = *end ? end + 1 : end) add_label_to(p, (int) strtol(s, &end, 10));
    }
    p->key = read_text(f[13]);
    p->name = read_text(f[14]);
    p->jibun = read_text(f[15]);
    p->road = read_text(f[16]);
    return 1;
}

/* Reads the file into memory; a missing file is an empty store. Returns 0, or ERROR_LOAD_FILE. */
static int load(void) {
    char path[PATH_MAX], *line = NULL, *f[20];
    size_t cap = 0;
    ssize_t len;
    FILE *in;
    int n, result = 0;
    point_t p;
    clear_store();
    if (file_path(path) && (in = fopen(path, "r")) != NULL) {
        len = getline(&line, &cap, in);
        if (len < 0 || strncmp(line, "NUSERPOINT 1", 12) != 0) result = ERROR_LOAD_FILE;
        while (result == 0 && (len = getline(&line, &cap, in)) >= 0) {
            if (len > 0 && line[len - 1] == '\n') line[--len] = 0;
            n = split(line, f, 20);
            if (f[0][0] == 'H' && n >= 4) {
                header_cts = atoll(f[1]);
                user_id = read_text(f[2]);
                member_code = read_text(f[3]);
            } else if (f[0][0] == 'L' && n >= 4) {
                char *name = read_text(f[3]);
                put_label(atoi(f[1]), name, atoi(f[2]));
                free(name);
            } else if (f[0][0] == 'P' && read_point(f, n, &p)) {
                if (f[1][0] == 'H') {
                    free_point(&home);
                    home = p;
                    has_home = 1;
                } else if (f[1][0] == 'F') {
                    free_point(&favourite);
                    favourite = p;
                    has_favourite = 1;
                } else {
                    points = realloc(points, sizeof(point_t) * (point_count + 1));
                    points[point_count++] = p;
                }
            } else if (len > 0) {
                result = ERROR_LOAD_FILE;
            }
        }
        free(line);
        fclose(in);
    }
    ensure_default_label();
    loaded = 1;
    load_error = result;
    return result;
}

/* The app's files folder, asked of the running application (used when no base path was set). */
static void find_base_path(JNIEnv *env) {
    jclass thread_class;
    jmethodID current, files_dir, absolute;
    jobject app, dir;
    jstring text;
    char *s;
    if (base_path[0]) return;
    thread_class = jh_class(env, "android/app/ActivityThread");
    if (thread_class == NULL) return;
    current = (*env)->GetStaticMethodID(env, thread_class, "currentApplication", "()Landroid/app/Application;");
    if (jh_clear(env) || current == NULL) return;
    app = (*env)->CallStaticObjectMethod(env, thread_class, current);
    if (jh_clear(env) || app == NULL) return;
    files_dir = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, app), "getFilesDir", "()Ljava/io/File;");
    if (jh_clear(env) || files_dir == NULL) return;
    dir = (*env)->CallObjectMethod(env, app, files_dir);
    if (jh_clear(env) || dir == NULL) return;
    absolute = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dir), "getAbsolutePath", "()Ljava/lang/String;");
    if (jh_clear(env) || absolute == NULL) return;
    text = (jstring) (*env)->CallObjectMethod(env, dir, absolute);
    if (jh_clear(env) || text == NULL) return;
    s = jh_strdup(env, text);
    if (s) snprintf(base_path, sizeof base_path, "%s", s);
    free(s);
}

/* Every entry point: take the lock and have the store in memory. */
static void enter(JNIEnv *env) {
    pthread_mutex_lock(&lock);
    if (!base_path[0]) {
        /* asked again until the application is there; the file is read once its folder is known */
        find_base_path(env);
        if (base_path[0]) loaded = 0;
    }
    if (!loaded) load();
}

static void leave(void) {
    pthread_mutex_unlock(&lock);
}

/* ---- Java objects ------------------------------------------------------------------------- */

static int int_array_has(JNIEnv *env, jintArray array, jint value) {
    jsize i, n = (*env)->GetArrayLength(env, array);
    jint v;
    for (i = 0; i < n; i++) {
        (*env)->GetIntArrayRegion(env, array, i, 1, &v);
        if (v == value) return 1;
    }
    return 0;
}

static void from_java(JNIEnv *env, jobject o, point_t *p) {
    jfieldID id;
    jintArray list;
    memset(p, 0, sizeof *p);
    p->id = jh_get_int(env, o, "m_nID");
    p->key = jh_get_string(env, o, "m_nKey");
    p->name = jh_get_string(env, o, "m_nName");
    p->jibun = jh_get_string(env, o, "m_nJibunAddress");
    p->road = jh_get_string(env, o, "m_nRoadAddress");
    p->dp_x = jh_get_int(env, o, "m_nDpX");
    p->dp_y = jh_get_int(env, o, "m_nDpY");
    p->rp_x = jh_get_int(env, o, "m_nRpX");
    p->rp_y = jh_get_int(env, o, "m_nRpY");
    p->parent_poi = jh_get_int(env, o, "m_nParentPOIID");
    p->child_poi = jh_get_int(env, o, "m_nChildPOIID");
    p->guide_flag = jh_get_byte(env, o, "m_cGuideFlag");
    p->type = jh_get_byte(env, o, "m_cType");
    p->reserved = jh_get_short(env, o, "m_cReserved");
    id = jh_field(env, o, "m_nLabelIDList", "[I");
    list = id ? (jintArray) (*env)->GetObjectField(env, o, id) : NULL;
    if (list != NULL) {
        jsize i, n = (*env)->GetArrayLength(env, list);
        jint v;
        for (i = 0; i < n; i++) {
            (*env)->GetIntArrayRegion(env, list, i, 1, &v);
            add_label_to(p, v);
        }
        (*env)->DeleteLocalRef(env, list);
    }
}

static void to_java(JNIEnv *env, const point_t *p, jobject o) {
    jfieldID id;
    jintArray list;
    jh_set_int(env, o, "m_nID", p->id);
    jh_set_string(env, o, "m_nKey", p->key);
    jh_set_string(env, o, "m_nName", p->name);
    jh_set_string(env, o, "m_nJibunAddress", p->jibun);
    jh_set_string(env, o, "m_nRoadAddress", p->road);
    jh_set_int(env, o, "m_nDpX", p->dp_x);
    jh_set_int(env, o, "m_nDpY", p->dp_y);
    jh_set_int(env, o, "m_nRpX", p->rp_x);
    jh_set_int(env, o, "m_nRpY", p->rp_y);
    jh_set_int(env, o, "m_nParentPOIID", p->parent_poi);
    jh_set_int(env, o, "m_nChildPOIID", p->child_poi);
    jh_set_byte(env, o, "m_cGuideFlag", (jbyte) p->guide_flag);
    jh_set_byte(env, o, "m_cType", (jbyte) p->type);
    jh_set_short(env, o, "m_cReserved", (jshort) p->reserved);
    id = jh_field(env, o, "m_nLabelIDList", "[I");
    if (id == NULL) return;
    list = (*env)->NewIntArray(env, p->label_count);
    if (list == NULL) {
        jh_clear(env);
        return;
    }
    if (p->label_count > 0) (*env)->SetIntArrayRegion(env, list, 0, p->label_count, p->labels);
    (*env)->SetObjectField(env, o, id, list);
    (*env)->DeleteLocalRef(env, list);
}

static jobject new_java_point(JNIEnv *env, const point_t *p) {
    jobject o = jh_new(env, POINT_CLASS);
    if (o) to_java(env, p, o);
    return o;
}

/* The plain points that pass the filter (label id, or every point with -1). */
static jobjectArray point_array(JNIEnv *env, int label) {
    jclass cls = jh_class(env, POINT_CLASS);
    jobjectArray array;
    int i, n = 0, k = 0;
    if (cls == NULL) return NULL;
    for (i = 0; i < point_count; i++) if (label < 0 || point_in_label(&points[i], label)) n++;
    array = (*env)->NewObjectArray(env, n, cls, NULL);
    if (array == NULL) {
        jh_clear(env);
        return NULL;
    }
    for (i = 0; i < point_count; i++) {
        if (label < 0 || point_in_label(&points[i], label)) {
            jobject o = new_java_point(env, &points[i]);
            (*env)->SetObjectArrayElement(env, array, k++, o);
            if (o) (*env)->DeleteLocalRef(env, o);
        }
    }
    return array;
}

/* Adds a plain point; keeps its id when free, else gives it the next one (written back to o). */
static int add_point(JNIEnv *env, jobject o) {
    point_t p;
    if (o == NULL) return ADD_FAIL;
    from_java(env, o, &p);
    if (duplicate_index(&p) >= 0) {
        free_point(&p);
        return ADD_DUP;
    }
    if (point_count >= max_count) {
        free_point(&p);
        return ADD_NOSTORAGE;
    }
    if (p.id <= 1 || find_point(p.id) != NULL) p.id = next_point_id();
    p.type = TYPE_OTHER;
    jh_set_int(env, o, "m_nID", p.id);
    jh_set_byte(env, o, "m_cType", (jbyte) p.type);
    points = realloc(points, sizeof(point_t) * (point_count + 1));
    points[point_count++] = p;
    return ADD_SUCCESS;
}

static jboolean set_special(JNIEnv *env, jobject o, point_t *slot, int *present, int type) {
    if (o == NULL) return JNI_FALSE;
    free_point(slot);
    from_java(env, o, slot);
    slot->type = type;
    slot->id = type == TYPE_HOME ? 0 : 1;
    *present = 1;
    return save() ? JNI_TRUE : JNI_FALSE;
}

static jboolean get_special(JNIEnv *env, jobject o, const point_t *slot, int present) {
    if (!present || o == NULL) return JNI_FALSE;
    to_java(env, slot, o);
    return JNI_TRUE;
}

static jboolean delete_ids(JNIEnv *env, jintArray ids, jint size) {
    jsize i, n;
    jint id;
    int all = 1;
    if (ids == NULL) return JNI_FALSE;
    n = (*env)->GetArrayLength(env, ids);
    if (size < n) n = size;
    for (i = 0; i < n; i++) {
        (*env)->GetIntArrayRegion(env, ids, i, 1, &id);
        if (!delete_point(id)) all = 0;
    }
    return save() && all ? JNI_TRUE : JNI_FALSE;
}

/* ---- KATEC (Bessel TM) -> WGS84 ------------------------------------------------------------ */

/* KATEC: transverse Mercator on the Bessel 1841 ellipsoid, origin 38N 128E, scale 0.9999, false
 * easting 400000 m, false northing 600000 m; then the Bessel -> WGS84 datum shift (three-parameter
 * geocentric translation). Gives {longitude, latitude} in degrees. */
static void katec_to_wgs84(double x, double y, double *lon_out, double *lat_out) {
    const double a = 6377397.155, f = 1 / 299.1528128, k0 = 0.9999;
    const double lat0 = 38.0 * M_PI / 180, lon0 = 128.0 * M_PI / 180, fe = 400000, fn = 600000;
    const double wa = 6378137.0, wf = 1 / 298.257223563;
    const double dx = -146.43, dy = 507.89, dz = 681.46;
    double e2 = f * (2 - f), ep2 = e2 / (1 - e2), e1, m0, m, mu, phi1, n1, t1, c1, r1, d, lat, lon;
    double sin_lat, cos_lat, nu, px, py, pz, we2, p, th, wb, wep2;
    e1 = (1 - sqrt(1 - e2)) / (1 + sqrt(1 - e2));
    m0 = a * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256) * lat0
              - (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2 * e2 * e2 / 1024) * sin(2 * lat0)
              + (15 * e2 * e2 / 256 + 45 * e2 * e2 * e2 / 1024) * sin(4 * lat0)
              - (35 * e2 * e2 * e2 / 3072) * sin(6 * lat0));
    m = m0 + (y - fn) / k0;
    mu = m / (a * (1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256));
    phi1 = mu + (3 * e1 / 2 - 27 * e1 * e1 * e1 / 32) * sin(2 * mu) + (21 * e1 * e1 / 16 - 55 * pow(e1, 4) / 32) * sin(4 * mu)
           + (151 * e1 * e1 * e1 / 96) * sin(6 * mu) + (1097 * pow(e1, 4) / 512) * sin(8 * mu);
    n1 = a / sqrt(1 - e2 * sin(phi1) * sin(phi1));
    t1 = tan(phi1) * tan(phi1);
    c1 = ep2 * cos(phi1) * cos(phi1);
    r1 = a * (1 - e2) / pow(1 - e2 * sin(phi1) * sin(phi1), 1.5);
    d = (x - fe) / (n1 * k0);
    lat = phi1 - (n1 * tan(phi1) / r1) * (d * d / 2 - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ep2) * pow(d, 4) / 24
                                          + (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ep2 - 3 * c1 * c1) * pow(d, 6) / 720);
    lon = lon0 + (d - (1 + 2 * t1 + c1) * pow(d, 3) / 6
                  + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ep2 + 24 * t1 * t1) * pow(d, 5) / 120) / cos(phi1);
    /* Bessel geodetic -> geocentric, shift, -> WGS84 geodetic */
    sin_lat = sin(lat);
    cos_lat = cos(lat);
    nu = a / sqrt(1 - e2 * sin_lat * sin_lat);
    px = nu * cos_lat * cos(lon) + dx;
    py = nu * cos_lat * sin(lon) + dy;
    pz = nu * (1 - e2) * sin_lat + dz;
    we2 = wf * (2 - wf);
    wb = wa * (1 - wf);
    wep2 = (wa * wa - wb * wb) / (wb * wb);
    p = sqrt(px * px + py * py);
    th = atan2(pz * wa, p * wb);
    lat = atan2(pz + wep2 * wb * pow(sin(th), 3), p - we2 * wa * pow(cos(th), 3));
    lon = atan2(py, px);
    *lon_out = lon * 180 / M_PI;
    *lat_out = lat * 180 / M_PI;
}

/* ---- NativeUserpoint ------------------------------------------------------------------------ */

#define N(ret, name) JNIEXPORT ret JNICALL Java_com_tw_cynebex_NativeUserpoint_##name

N(jint, Initialize)(JNIEnv *env, jobject self, jlong lCTS, jstring strContextPath, jstring strData1, jstring strData2, jstring s) {
    int result;
    enter(env);
    result = load();
    if (result == 0 && lCTS != 0) {
        header_cts = lCTS;
        save();
    }
    leave();
    return result;
}

N(void, nativeSetMaxCount)(JNIEnv *env, jobject self, jint maxCount) {
    enter(env);
    max_count = maxCount;
    leave();
}

N(void, nativeSetHeaderCTS)(JNIEnv *env, jobject self, jlong lCTS) {
    enter(env);
    header_cts = lCTS;
    save();
    leave();
}

N(void, nativeSetHeaderInfo)(JNIEnv *env, jobject self, jlong lCTS, jstring strUserID, jstring strMemberCode) {
    enter(env);
    header_cts = lCTS;
    free(user_id);
    free(member_code);
    user_id = jh_strdup(env, strUserID);
    member_code = jh_strdup(env, strMemberCode);
    save();
    leave();
}

N(jint, nativeCheckUserPointHeader)(JNIEnv *env, jobject self, jlong cts, jstring userId, jstring membercode) {
    char *u, *m;
    int result;
    enter(env);
    u = jh_strdup(env, userId);
    m = jh_strdup(env, membercode);
    if (load_error) result = ERROR_LOAD_FILE;
    else if (cts != header_cts) result = DIFF_CTS;
    else if (!same_name(u, user_id)) result = DIFF_USER_ID;
    else if (!same_name(m, member_code)) result = DIFF_MEMBER_CODE;
    else result = DIFF_NONE;
    free(u);
    free(m);
    leave();
    return result;
}

N(jlong, nativeGetHeaderCTS)(JNIEnv *env, jobject self) {
    jlong cts;
    enter(env);
    cts = header_cts;
    leave();
    return cts;
}

N(jobjectArray, nativeGetUserpointArray)(JNIEnv *env, jobject self) {
    jobjectArray array;
    enter(env);
    array = point_array(env, -1);
    leave();
    return array;
}

N(jobjectArray, nativeGetUserPointArrayFromLabel)(JNIEnv *env, jobject self, jint nLabelID) {
    jobjectArray array;
    enter(env);
    array = point_array(env, nLabelID);
    leave();
    return array;
}

N(jboolean, nativeGetUserpoint)(JNIEnv *env, jobject self, jint index, jobject point) {
    jboolean found = JNI_FALSE;
    enter(env);
    if (index >= 0 && index < point_count && point != NULL) {
        to_java(env, &points[index], point);
        found = JNI_TRUE;
    }
    leave();
    return found;
}

N(jint, nativeSetUserpoint)(JNIEnv *env, jobject self, jobject point) {
    int result;
    enter(env);
    result = add_point(env, point);
    if (result == ADD_SUCCESS && !save()) result = ADD_FAIL;
    leave();
    return result;
}

N(jint, nativeSetUserpointWithCTS)(JNIEnv *env, jobject self, jobject point, jlong CTS) {
    int result;
    enter(env);
    result = add_point(env, point);
    if (result == ADD_SUCCESS) {
        header_cts = CTS;
        if (!save()) result = ADD_FAIL;
    }
    leave();
    return result;
}

N(jboolean, nativeSetUserpointArray)(JNIEnv *env, jobject self, jobjectArray pPoint, jint size) {
    jsize i, n;
    int ok = 1;
    if (pPoint == NULL) return JNI_FALSE;
    enter(env);
    n = (*env)->GetArrayLength(env, pPoint);
    if (size < n) n = size;
    for (i = 0; i < n; i++) {
        jobject o = (*env)->GetObjectArrayElement(env, pPoint, i);
        int r = add_point(env, o);
        if (r == ADD_FAIL || r == ADD_NOSTORAGE) ok = 0;
        if (o) (*env)->DeleteLocalRef(env, o);
    }
    if (!save()) ok = 0;
    leave();
    return ok ? JNI_TRUE : JNI_FALSE;
}

N(jboolean, nativeSetUserpointNameChange)(JNIEnv *env, jobject self, jint nID, jstring strName) {
    point_t *p;
    jboolean ok = JNI_FALSE;
    enter(env);
    if ((p = find_point(nID)) != NULL) {
        free(p->name);
        p->name = jh_strdup(env, strName);
        ok = save() ? JNI_TRUE : JNI_FALSE;
    }
    leave();
    return ok;
}

N(jboolean, nativeSetUserpointAddress)(JNIEnv *env, jobject self, jint i, jstring jibun, jstring road) {
    point_t *p;
    jboolean ok = JNI_FALSE;
    enter(env);
    if ((p = find_point(i)) != NULL) {
        free(p->jibun);
        free(p->road);
        p->jibun = jh_strdup(env, jibun);
        p->road = jh_strdup(env, road);
        ok = save() ? JNI_TRUE : JNI_FALSE;
    }
    leave();
    return ok;
}

/* Moves the stored point with the given point's id to the given point's positions. */
N(void, nativeSetUserPointPosition)(JNIEnv *env, jobject self, jobject point, jint nJibPoi, jint nRouPoi, jint nX_Y) {
    point_t given, *p;
    if (point == NULL) return;
    enter(env);
    from_java(env, point, &given);
    if ((p = find_point(given.id)) != NULL) {
        p->dp_x = given.dp_x;
        p->dp_y = given.dp_y;
        p->rp_x = given.rp_x;
        p->rp_y = given.rp_y;
        save();
    }
    free_point(&given);
    leave();
}

N(jboolean, nativeCheckUserPointID)(JNIEnv *env, jobject self, jint nID) {
    jboolean found;
    enter(env);
    found = find_point(nID) != NULL ? JNI_TRUE : JNI_FALSE;
    leave();
    return found;
}

N(jint, nativeCheckUserPointDupIndex)(JNIEnv *env, jobject self, jobject point) {
    point_t p;
    int index = -1;
    if (point == NULL) return -1;
    enter(env);
    from_java(env, point, &p);
    index = duplicate_index(&p);
    free_point(&p);
    leave();
    return index;
}

N(jint, nativeCheckUserPointDupID)(JNIEnv *env, jobject self, jobject point) {
    point_t p;
    int index, id = -1;
    if (point == NULL) return -1;
    enter(env);
    from_java(env, point, &p);
    index = duplicate_index(&p);
    if (index >= 0) id = points[index].id;
    free_point(&p);
    leave();
    return id;
}

N(jboolean, nativeCheckUserPointDup)(JNIEnv *env, jobject self, jobject point) {
    return Java_com_tw_cynebex_NativeUserpoint_nativeCheckUserPointDupIndex(env, self, point) >= 0 ? JNI_TRUE : JNI_FALSE;
}

N(jboolean, nativeDeleteUserpointID)(JNIEnv *env, jobject self, jint nID) {
    jboolean ok;
    enter(env);
    ok = delete_point(nID) && save() ? JNI_TRUE : JNI_FALSE;
    leave();
    return ok;
}

N(jboolean, nativeDeleteUserpointIDWithCTS)(JNIEnv *env, jobject self, jint nID, jlong lCTS) {
    jboolean ok;
    enter(env);
    ok = delete_point(nID) ? JNI_TRUE : JNI_FALSE;
    if (ok) header_cts = lCTS;
    if (!save()) ok = JNI_FALSE;
    leave();
    return ok;
}

N(jboolean, nativeDeleteUserpoint)(JNIEnv *env, jobject self, jintArray nParrID, jint size) {
    jboolean ok;
    enter(env);
    ok = delete_ids(env, nParrID, size);
    leave();
    return ok;
}

N(jboolean, nativeDeleteUserpointWithCTS)(JNIEnv *env, jobject self, jintArray nParrID, jint size, jlong lCTS) {
    jboolean ok;
    enter(env);
    header_cts = lCTS;
    ok = delete_ids(env, nParrID, size);
    leave();
    return ok;
}

N(jboolean, nativeDeleteAllUserPoint)(JNIEnv *env, jobject self) {
    jboolean ok;
    int i;
    enter(env);
    for (i = 0; i < point_count; i++) free_point(&points[i]);
    point_count = 0;
    ok = save() ? JNI_TRUE : JNI_FALSE;
    leave();
    return ok;
}

N(jboolean, nativeSetHomepoint)(JNIEnv *env, jobject self, jobject pPoint) {
    jboolean ok;
    enter(env);
    ok = set_special(env, pPoint, &home, &has_home, TYPE_HOME);
    leave();
    return ok;
}

N(jboolean, nativeSetHomepointWithCTS)(JNIEnv *env, jobject self, jobject pPoint, jlong lCTS) {
    jboolean ok;
    enter(env);
    if (pPoint != NULL) header_cts = lCTS;
    ok = set_special(env, pPoint, &home, &has_home, TYPE_HOME);
    leave();
    return ok;
}

N(jboolean, nativeSetFavoritepoint)(JNIEnv *env, jobject self, jobject pPoint) {
    jboolean ok;
    enter(env);
    ok = set_special(env, pPoint, &favourite, &has_favourite, TYPE_FAVOURITE);
    leave();
    return ok;
}

N(jboolean, nativeSetFavoritepointWithCTS)(JNIEnv *env, jobject self, jobject pPoint, jlong lCTS) {
    jboolean ok;
    enter(env);
    if (pPoint != NULL) header_cts = lCTS;
    ok = set_special(env, pPoint, &favourite, &has_favourite, TYPE_FAVOURITE);
    leave();
    return ok;
}

N(jboolean, nativeIsHomepoint)(JNIEnv *env, jobject self) {
    jboolean present;
    enter(env);
    present = has_home ? JNI_TRUE : JNI_FALSE;
    leave();
    return present;
}

N(jboolean, nativeIsFavoritepoint)(JNIEnv *env, jobject self) {
    jboolean present;
    enter(env);
    present = has_favourite ? JNI_TRUE : JNI_FALSE;
    leave();
    return present;
}

N(jboolean, nativeGetHomepoint)(JNIEnv *env, jobject self, jobject pPoint) {
    jboolean ok;
    enter(env);
    ok = get_special(env, pPoint, &home, has_home);
    leave();
    return ok;
}

N(jboolean, nativeGetFavoritepoint)(JNIEnv *env, jobject self, jobject pPoint) {
    jboolean ok;
    enter(env);
    ok = get_special(env, pPoint, &favourite, has_favourite);
    leave();
    return ok;
}

N(jboolean, nativeDeleteHomepoint)(JNIEnv *env, jobject self) {
    jboolean ok = JNI_FALSE;
    enter(env);
    if (has_home) {
        free_point(&home);
        has_home = 0;
        ok = save() ? JNI_TRUE : JNI_FALSE;
    }
    leave();
    return ok;
}

N(jboolean, nativeDeleteFavoritepoint)(JNIEnv *env, jobject self) {
    jboolean ok = JNI_FALSE;
    enter(env);
    if (has_favourite) {
        free_point(&favourite);
        has_favourite = 0;
        ok = save() ? JNI_TRUE : JNI_FALSE;
    }
    leave();
    return ok;
}

N(jint, nativeGetUserPointCount)(JNIEnv *env, jobject self) {
    jint n;
    enter(env);
    n = point_count;
    leave();
    return n;
}

N(jint, nativeGetUserPointTotalCount)(JNIEnv *env, jobject self) {
    jint n;
    enter(env);
    n = point_count + has_home + has_favourite;
    leave();
    return n;
}

/* Plain points carrying the label. */
N(jint, nativeGetLabelCountFromUserPoint)(JNIEnv *env, jobject self, jint nLabelID) {
    jint n = 0;
    int i;
    enter(env);
    for (i = 0; i < point_count; i++) if (point_in_label(&points[i], nLabelID)) n++;
    leave();
    return n;
}

N(jint, nativeGetUserPointWithoutHomeFavoriteCountFromLabel)(JNIEnv *env, jobject self, jint nLabelID) {
    return Java_com_tw_cynebex_NativeUserpoint_nativeGetLabelCountFromUserPoint(env, self, nLabelID);
}

/* Every point carrying the label, home and favourite included. */
N(jint, nativeGetUserPointCountFromLabel)(JNIEnv *env, jobject self, jint nLabelID) {
    jint n = Java_com_tw_cynebex_NativeUserpoint_nativeGetLabelCountFromUserPoint(env, self, nLabelID);
    enter(env);
    if (has_home && point_in_label(&home, nLabelID)) n++;
    if (has_favourite && point_in_label(&favourite, nLabelID)) n++;
    leave();
    return n;
}

N(jint, nativeGetLabelCountFromHomePoint)(JNIEnv *env, jobject self) {
    jint n;
    enter(env);
    n = has_home ? home.label_count : 0;
    leave();
    return n;
}

N(jint, nativeGetLabelCountFromFavoritePoint)(JNIEnv *env, jobject self) {
    jint n;
    enter(env);
    n = has_favourite ? favourite.label_count : 0;
    leave();
    return n;
}

N(jobjectArray, nativeGetLabelArray)(JNIEnv *env, jobject self) {
    jclass cls;
    jobjectArray array = NULL;
    int i;
    enter(env);
    cls = jh_class(env, LABEL_CLASS);
    if (cls != NULL && (array = (*env)->NewObjectArray(env, label_count, cls, NULL)) != NULL) {
        for (i = 0; i < label_count; i++) {
            jobject o = jh_new(env, LABEL_CLASS);
            if (o == NULL) continue;
            jh_set_int(env, o, "m_nLabelId", labels[i].id);
            jh_set_string(env, o, "m_szLabelName", labels[i].name);
            jh_set_int(env, o, "m_nColorId", labels[i].color);
            (*env)->SetObjectArrayElement(env, array, i, o);
            (*env)->DeleteLocalRef(env, o);
        }
    }
    jh_clear(env);
    leave();
    return array;
}

N(jint, nativeGetLabelCount)(JNIEnv *env, jobject self) {
    jint n;
    enter(env);
    n = label_count;
    leave();
    return n;
}

N(jint, nativeGetLabelIndex)(JNIEnv *env, jobject self, jint nLabelID) {
    jint index = -1;
    int i;
    enter(env);
    for (i = 0; i < label_count; i++) {
        if (labels[i].id == nLabelID) {
            index = i;
            break;
        }
    }
    leave();
    return index;
}

N(jint, nativeGetNextLabelId)(JNIEnv *env, jobject self) {
    jint id;
    enter(env);
    id = next_label_id();
    leave();
    return id;
}

N(jint, nativeSetUserpointLabel)(JNIEnv *env, jobject self, jstring strNewLabelName, jint nColorID) {
    char *name;
    jint id;
    enter(env);
    name = jh_strdup(env, strNewLabelName);
    id = next_label_id();
    put_label(id, name, nColorID);
    free(name);
    if (!save()) id = -1;
    leave();
    return id;
}

N(jint, nativeSetUserpointLabelWithID)(JNIEnv *env, jobject self, jint nNewLabelID, jstring strNewLabelName, jint nColorID) {
    char *name;
    jint id = nNewLabelID;
    enter(env);
    name = jh_strdup(env, strNewLabelName);
    put_label(id, name, nColorID);
    free(name);
    if (!save()) id = -1;
    leave();
    return id;
}

N(jboolean, nativeSetUserpointLabelChange)(JNIEnv *env, jobject self, jint nLabelID, jstring strNewLabelName, jint nColorID) {
    label_t *l;
    jboolean ok = JNI_FALSE;
    enter(env);
    if ((l = find_label(nLabelID)) != NULL) {
        free(l->name);
        l->name = jh_strdup(env, strNewLabelName);
        l->color = nColorID;
        ok = save() ? JNI_TRUE : JNI_FALSE;
    }
    leave();
    return ok;
}

N(jboolean, nativeCheckUserPointDupLabelName)(JNIEnv *env, jobject self, jstring strLabelNameNew) {
    char *name;
    jboolean dup = JNI_FALSE;
    int i;
    enter(env);
    name = jh_strdup(env, strLabelNameNew);
    for (i = 0; i < label_count && name; i++) if (same_name(labels[i].name, name)) dup = JNI_TRUE;
    free(name);
    leave();
    return dup;
}

/* nParrLabelsID: the points; nParrOldLabelID: labels to give them; nParrNewLabelID: labels to take
 * away (as UserPointManager passes them: the labels kept, then the labels left). */
N(jboolean, nativeSetUserpointLabelIDUpdate)(JNIEnv *env, jobject self, jintArray nParrLabelsID, jintArray nParrOldLabelID, jintArray nParrNewLabelID) {
    jsize i, n;
    jint id;
    point_t *p;
    jboolean ok = JNI_TRUE;
    if (nParrLabelsID == NULL) return JNI_FALSE;
    enter(env);
    n = (*env)->GetArrayLength(env, nParrLabelsID);
    for (i = 0; i < n; i++) {
        (*env)->GetIntArrayRegion(env, nParrLabelsID, i, 1, &id);
        if ((p = find_point(id)) != NULL) update_labels(p, env, nParrOldLabelID, nParrNewLabelID);
        else ok = JNI_FALSE;
    }
    if (!save()) ok = JNI_FALSE;
    leave();
    return ok;
}

N(jboolean, nativeSetHomePointLabelIDUpdate)(JNIEnv *env, jobject self, jintArray nParrOldLabelID, jintArray nParrNewLabelID) {
    jboolean ok = JNI_FALSE;
    enter(env);
    if (has_home) {
        update_labels(&home, env, nParrOldLabelID, nParrNewLabelID);
        ok = save() ? JNI_TRUE : JNI_FALSE;
    }
    leave();
    return ok;
}

N(jboolean, nativeSetFavoritePointLabelIDUpdate)(JNIEnv *env, jobject self, jintArray nParrOldLabelID, jintArray nParrNewLabelID) {
    jboolean ok = JNI_FALSE;
    enter(env);
    if (has_favourite) {
        update_labels(&favourite, env, nParrOldLabelID, nParrNewLabelID);
        ok = save() ? JNI_TRUE : JNI_FALSE;
    }
    leave();
    return ok;
}

N(jboolean, nativeDeleteUserPointLabels)(JNIEnv *env, jobject self, jintArray nParrLabelsID, jint size) {
    jsize i, n;
    jint id;
    jboolean ok;
    if (nParrLabelsID == NULL) return JNI_FALSE;
    enter(env);
    n = (*env)->GetArrayLength(env, nParrLabelsID);
    if (size < n) n = size;
    for (i = 0; i < n; i++) {
        (*env)->GetIntArrayRegion(env, nParrLabelsID, i, 1, &id);
        delete_label(id);
    }
    ok = save() ? JNI_TRUE : JNI_FALSE;
    leave();
    return ok;
}

N(jboolean, nativeDeleteUserPointLabel)(JNIEnv *env, jobject self, jint nLabelID) {
    jboolean ok = JNI_FALSE;
    enter(env);
    if (find_label(nLabelID) != NULL) {
        delete_label(nLabelID);
        ok = save() ? JNI_TRUE : JNI_FALSE;
    }
    leave();
    return ok;
}

/* Takes the label off every point; the label itself stays. */
N(jboolean, nativeDeleteSubUserPointLabel)(JNIEnv *env, jobject self, jint nLabelID) {
    jboolean ok;
    enter(env);
    drop_label_everywhere(nLabelID);
    ok = save() ? JNI_TRUE : JNI_FALSE;
    leave();
    return ok;
}

N(jboolean, nativeDeleteAllUserPointLabel)(JNIEnv *env, jobject self) {
    jboolean ok;
    enter(env);
    while (label_count > 1 || (label_count == 1 && labels[0].id != 0)) {
        delete_label(labels[0].id == 0 ? labels[1].id : labels[0].id);
    }
    drop_label_everywhere(0);
    ok = save() ? JNI_TRUE : JNI_FALSE;
    leave();
    return ok;
}

N(jdoubleArray, nativeConvertKATECToWGS84)(JNIEnv *env, jobject self, jdouble x, jdouble y) {
    jdouble lon_lat[2];
    jdoubleArray array = (*env)->NewDoubleArray(env, 2);
    if (array == NULL) return NULL;
    katec_to_wgs84(x, y, &lon_lat[0], &lon_lat[1]);
    (*env)->SetDoubleArrayRegion(env, array, 0, 2, lon_lat);
    return array;
}

N(void, nativeSetBasePath)(JNIEnv *env, jobject self, jstring szBasePath) {
    char *path = jh_strdup(env, szBasePath);
    pthread_mutex_lock(&lock);
    if (path != NULL) {
        snprintf(base_path, sizeof base_path, "%s", path);
        load();
    }
    pthread_mutex_unlock(&lock);
    free(path);
}

N(jboolean, nativeWriteFile)(JNIEnv *env, jobject self) {
    jboolean ok;
    enter(env);
    ok = save() ? JNI_TRUE : JNI_FALSE;
    leave();
    return ok;
}

/* Removes the file and empties the store; true when no file is left. */
N(jboolean, nativeDeleteFile)(JNIEnv *env, jobject self) {
    char path[PATH_MAX];
    jboolean ok;
    enter(env);
    clear_store();
    ensure_default_label();
    load_error = 0;
    ok = !file_path(path) || unlink(path) == 0 || access(path, F_OK) != 0 ? JNI_TRUE : JNI_FALSE;
    leave();
    return ok;
}

/* Lets go of the store in memory; the next call reads the file again. */
N(void, nativeDestroy)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    clear_store();
    loaded = 0;
    pthread_mutex_unlock(&lock);
}

N(void, nativeClosePrintLog)(JNIEnv *env, jobject self) {
}

N(void, nativeShowPrintLog)(JNIEnv *env, jobject self) {
}
