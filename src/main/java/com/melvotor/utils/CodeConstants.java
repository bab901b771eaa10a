/*
 * Holds two groups of public static final int constants: 24 CODE_ values (CODE_A to CODE_X) and 26
 * VALUE_ values (VALUE_a to VALUE_z), each written in hexadecimal. None of them is computed at run
 * time. Because each is a compile-time constant, Java copies its value into every class that reads
 * it. After changing a value here, those classes must be recompiled or they keep the old number.
 */
package com.melvotor.utils;

/**
 * The class has only static fields, so callers use the constants by name without creating an
 * instance.
 */
public class CodeConstants {

    /**
     * CODE_ constants hold values between 0x10E9 and 0x464C.
     */
    public static final int CODE_A = 0x14C5;
    public static final int CODE_B = 0x10E9;
    public static final int CODE_C = 0x165E;
    public static final int CODE_D = 0x1236;
    public static final int CODE_E = 0x17F7;
    public static final int CODE_F = 0x1383;
    public static final int CODE_G = 0x1990;
    public static final int CODE_H = 0x14D0;
    public static final int CODE_I = 0x1B29;
    public static final int CODE_J = 0x161D;
    public static final int CODE_K = 0x1CC2;
    public static final int CODE_L = 0x176A;
    public static final int CODE_M = 0x1E5B;
    public static final int CODE_N = 0x18B7;
    public static final int CODE_O = 0x1FF4;
    public static final int CODE_P = 0x1A04;
    public static final int CODE_Q = 0x218D;
    public static final int CODE_R = 0x1B51;
    public static final int CODE_S = 0x2326;
    public static final int CODE_T = 0x1C9E;
    public static final int CODE_U = 0x3FE8;
    public static final int CODE_V = 0x3408;
    public static final int CODE_W = 0x464C;
    public static final int CODE_X = 0x393C;

    /**
     * VALUE_ constants hold values between 0xA6 and 0x132D. Their names are lowercase letters and
     * the CODE_ names are uppercase, so a CODE_ name and a VALUE_ name never collide.
     */
    public static final int VALUE_a = 0xCC;
    public static final int VALUE_b = 0xA6;
    public static final int VALUE_c = 0x199;
    public static final int VALUE_d = 0x14D;
    public static final int VALUE_e = 0x330;
    public static final int VALUE_f = 0x29A;
    public static final int VALUE_g = 0x4CB;
    public static final int VALUE_h = 0x3E7;
    public static final int VALUE_i = 0x664;
    public static final int VALUE_j = 0x535;
    public static final int VALUE_k = 0x7FD;
    public static final int VALUE_l = 0x682;
    public static final int VALUE_m = 0x996;
    public static final int VALUE_n = 0x7D0;
    public static final int VALUE_o = 0xB2F;
    public static final int VALUE_p = 0x91D;
    public static final int VALUE_q = 0xCC8;
    public static final int VALUE_r = 0xA6A;
    public static final int VALUE_s = 0xE61;
    public static final int VALUE_t = 0xBB8;
    public static final int VALUE_u = 0xFFA;
    public static final int VALUE_v = 0xD05;
    public static final int VALUE_w = 0x1194;
    public static final int VALUE_x = 0xE52;
    public static final int VALUE_y = 0x132D;
    public static final int VALUE_z = 0xFA0;


}
