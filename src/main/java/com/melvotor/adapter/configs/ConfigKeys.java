/*
 * Declares int identifiers used as keys into the ConfigCache map. Only the numeric value matters,
 * so declaration order is irrelevant and two names with the same value address one entry. The type
 * held under a key is set by whoever writes it: ConfigLoader writes booleans and ints for the 2xx
 * display and guidance keys, and ConfigFlags reads several other keys as booleans.
 */
package com.melvotor.adapter.configs;

// Keys for values stored in ConfigCache.
public class ConfigKeys {

    /**
     * ConfigFlags reads this key as a boolean and returns false when no entry exists.
     */
    public static final int CONFIG_KEY_10 = 10;

    public static final int CONFIG_KEY_101 = 101;

    public static final int CONFIG_KEY_102 = 102;

    public static final int CONFIG_KEY_103 = 103;

    public static final int CONFIG_KEY_104 = 104;

    public static final int CONFIG_KEY_105 = 105;

    public static final int CONFIG_KEY_106 = 106;

    public static final int CONFIG_KEY_107 = 107;

    public static final int CONFIG_KEY_108 = 108;

    /**
     * Shares the value 108 with CONFIG_KEY_108, so a put through either name overwrites what the
     * other reads.
     */
    public static final int CONFIG_KEY_108_ALT = 108;

    public static final int CONFIG_KEY_109 = 109;

    public static final int CONFIG_KEY_110 = 110;

    public static final int CONFIG_KEY_111 = 111;

    public static final int CONFIG_KEY_113 = 113;

    public static final int CONFIG_KEY_114 = 114;

    public static final int CONFIG_KEY_115 = 115;

    public static final int CONFIG_KEY_116 = 116;

    /**
     * Read as a boolean by ConfigFlags, defaulting to false.
     */
    public static final int CONFIG_KEY_117 = 117;

    public static final int CONFIG_KEY_118 = 118;

    public static final int CONFIG_KEY_119 = 119;

    public static final int CONFIG_KEY_120 = 120;

    public static final int CONFIG_KEY_121 = 121;

    public static final int CONFIG_KEY_124 = 124;

    public static final int CONFIG_KEY_125 = 125;

    public static final int CONFIG_KEY_126= 126;

    public static final int CONFIG_KEY_127 = 127;

    public static final int CONFIG_KEY_128 = 128;

    public static final int CONFIG_KEY_129 = 129;

    public static final int CONFIG_KEY_130 = 130;

    /**
     * Read as a boolean by ConfigFlags, defaulting to false.
     */
    public static final int CONFIG_KEY_132 = 132;

    public static final int CONFIG_KEY_233 = 233;

    public static final int CONFIG_KEY_133 = 133;

    public static final int CONFIG_KEY_234 = 234;

    public static final int CONFIG_KEY_135 = 135;

    public static final int CONFIG_KEY_235 = 235;

    public static final int CONFIG_KEY_136 = 136;

    public static final int CONFIG_KEY_236 = 236;

    public static final int CONFIG_KEY_137 = 137;

    public static final int CONFIG_KEY_237 = 237;

    public static final int CONFIG_KEY_238 = 238;

    public static final int CONFIG_KEY_239 = 239;

    public static final int CONFIG_KEY_241 = 241;

    public static final int CONFIG_KEY_139 = 139;

    public static final int CONFIG_KEY_243 = 243;

    public static final int CONFIG_KEY_140 = 140;

    public static final int CONFIG_KEY_244 = 244;

    public static final int CONFIG_KEY_141 = 141;

    public static final int CONFIG_KEY_245 = 245;

    public static final int CONFIG_KEY_142 = 142;

    public static final int CONFIG_KEY_246 = 246;

    public static final int CONFIG_KEY_143 = 143;

    public static final int CONFIG_KEY_247 = 247;

    public static final int CONFIG_KEY_144 = 144;

    public static final int CONFIG_KEY_248 = 248;

    public static final int CONFIG_KEY_148 = 148;

    public static final int CONFIG_KEY_249 = 249;

    public static final int CONFIG_KEY_150 = 150;

    public static final int CONFIG_KEY_300 = 300;

    public static final int CONFIG_KEY_151 = 151;

    public static final int CONFIG_KEY_301 = 301;

    public static final int CONFIG_KEY_152 = 152;

    public static final int CONFIG_KEY_302 = 302;

    public static final int CONFIG_KEY_153 = 153;

    public static final int CONFIG_KEY_303 = 303;

    public static final int CONFIG_KEY_154 = 154;

    public static final int CONFIG_KEY_304 = 304;

    public static final int CONFIG_KEY_305 = 305;


    // 지도-확대 축소 레벨 ( boolean )
    public static final int CONFIG_KEY_200 = 200;

    // 지도 - 교통 표시줄 ( boolean )
    public static final int CONFIG_KEY_201 = 201;

    // 지도 - 목적지 시간 표시 ( boolean )
    public static final int CONFIG_KEY_202 = 202;

    /**
     * ConfigLoader caches the raw CAR_TYPE preference value here as an int, so readers must cast
     * to Integer, not Boolean.
     */
    public static final int CONFIG_KEY_203 = 203;

    // 지도 - 아이콘 유형
    public static final int CONFIG_KEY_204 = 204;

    /**
     * Holds the inverse of IS_AUTO_SMART_RE_ROUTE: a stored preference of 1 is cached as false and
     * any other value as true.
     */
    public static final int CONFIG_KEY_205 = 205;

    // 목적지 도착 안내 설정 값
    public static final int CONFIG_KEY_206 = 206;

    // 설정 - 세이프가이드 ( boolean )
    public static final int CONFIG_KEY_207 = 207;

    // 설정 - Map Auto ( boolean )
    public static final int CONFIG_KEY_208 = 208;

    // 설정 - 위험구역 ( boolean )
    public static final int CONFIG_KEY_209 = 209;

    // Zoom Type 값
    public static final int CONFIG_KEY_210 = 210;

    /**
     * Not filled by ConfigLoader, unlike its neighbours 203 to 210 and 213.
     */
    public static final int CONFIG_KEY_211 = 211;

    public static final int CONFIG_KEY_212 = 212;

    /**
     * Holds the NUMBER_OF_GET_ON preference as an int, written by ConfigLoader.
     */
    public static final int CONFIG_KEY_213 = 213;

    public static final int CONFIG_KEY_214 = 214;

    public static final int CONFIG_KEY_215 = 215;

    public static final int CONFIG_KEY_216 = 216;

    public static final int CONFIG_KEY_217 = 217;

    public static final int CONFIG_KEY_218 = 218;

    public static final int CONFIG_KEY_219 = 219;

    public static final int CONFIG_KEY_220 = 220;

    public static final int CONFIG_KEY_221 = 221;

    public static final int CONFIG_KEY_222 = 222;


    public static final int CONFIG_KEY_224 = 224;

    public static final int CONFIG_KEY_225 = 225;

    public static final int CONFIG_KEY_226 = 226;

    /**
     * Read as a boolean by ConfigFlags, defaulting to false.
     */
    public static final int CONFIG_KEY_227 = 227;

    public static final int CONFIG_KEY_228 = 228;

    public static final int CONFIG_KEY_229 = 229;

    public static final int CONFIG_KEY_230 = 230;

    public static final int CONFIG_KEY_231 = 231;

    public static final int CONFIG_KEY_232 = 232;


    public static final int CONFIG_KEY_306 = 306;

    public static final int CONFIG_KEY_307 = 307;

    public static final int CONFIG_KEY_308 = 308;

    public static final int CONFIG_KEY_309 = 309;

    public static final int CONFIG_KEY_310 = 310;

    public static final int CONFIG_KEY_312 = 312;

    public static final int CONFIG_KEY_313 = 313;

    public static final int CONFIG_KEY_314 = 314;

    public static final int CONFIG_KEY_315 = 315;

    public static final int CONFIG_KEY_316 = 316;

    public static final int CONFIG_KEY_319 = 319;

    public static final int CONFIG_KEY_317 = 317;

    /**
     * Read with a default of true, unlike the other flags, and the ConfigFlags check on it also
     * requires a non-empty friend route list.
     */
    public static final int CONFIG_KEY_318 = 318;

    public static final int CONFIG_KEY_320 = 320;

    /**
     * Read as a boolean by ConfigFlags, defaulting to false.
     */
    public static final int CONFIG_KEY_321 = 321;

    /**
     * Both written and read by ConfigFlags: setConfigKey322 stores true, and it stays true until
     * the entry is removed or the cache is cleared.
     */
    public static final int CONFIG_KEY_322 = 322;


    public static final int CONFIG_KEY_323 = 323;

    public static final int CONFIG_KEY_324 = 324;

    public static final int CONFIG_KEY_325 = 325;

    public static final int CONFIG_KEY_326 = 326;

    public static final int CONFIG_KEY_327 = 327;

    public static final int CONFIG_KEY_328 = 328;

    public static final int CONFIG_KEY_329 = 329;

    /**
     * Read as a boolean by ConfigFlags, defaulting to false.
     */
    public static final int CONFIG_KEY_330 = 330;

    public static final int CONFIG_KEY_331 = 331;

    public static final int CONFIG_KEY_332 = 332;

    public static final int CONFIG_KEY_333 = 333;
}
