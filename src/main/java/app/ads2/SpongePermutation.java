/*
 * Rewrites the words of a shared SpongeState in place by running them through a fixed network of
 * AND, OR, XOR and NOT on 32-bit ints. The class only keeps the state reference it was built with,
 * and transform does all the work in one straight pass with no loops or branches. Every word the
 * method reads is loaded before its first write in the same call, so each new value depends only
 * on the words as they stood on entry. Some words are only read, some are only written, and many
 * take a new value that folds their own entry value back in. Calling transform twice applies the
 * whole network twice.
 */
package app.ads2;

/**
 * Holds no words of its own, only the shared SpongeState, so every transform call changes that
 * object for all code that holds the same instance.
 */
public final class SpongePermutation implements Permutation {

    /**
     * Final fixes only the reference; the words inside are rewritten by each transform call and,
     * being reachable through a public field, can also be changed by outside code between calls.
     */
    public final SpongeState state;

    /**
     * Keeps the given state object itself, not a copy; a null state is stored without complaint
     * and the first transform then throws NullPointerException when it reads the first word.
     */
    public SpongePermutation(final SpongeState state, final Config config) {
        this.state = state;
    }

    // Runs the state words through a fixed boolean circuit; the byte buffers are neither read nor written.
    @Override
    public final void transform(final byte[] in, final byte[] out) {
        // The locals that copy words hold entry values, so later stores to the same fields don't
        // change the values already taken from them.
        final SpongeState s = state;
        // w0, w1 and w3 are never assigned here; neither are w18, w20, w31, w45, w46, w48, w62,
        // w65, w71, w78, w111, w117 or w132, so all of these keep their values across any number
        // of calls.
        final int w0 = s.w0;
        final int t0 = s.w1;
        // Java binds & before ^ and ^ before |, so this is ((~w1) & w0) ^ w2; for one bit with
        // w0=1, w1=0, w2=1 it gives (1 & 1) ^ 1 = 0.
        final int t1 = ~t0 & w0 ^ s.w2;
        final int w3 = s.w3;
        final int w4 = s.w4;
        final int t2 = (w3 | t0) ^ w4;
        final int t3 = t0 ^ w0;
        final int t4 = t3 ^ w3;
        final int t5 = ~w3;
        final int t6 = t0 & w0;
        final int t7 = w3 | t6;
        final int t8 = w4 ^ t7;
        final int t9 = ~t6 & w0;
        final int t10 = (w3 | t9) ^ w4;
        final int t11 = t6 & t5;
        final int t12 = w0 ^ t11;
        final int w5 = s.w5;
        final int t13 = s.w6;
        final int t14 = ~t13;
        final int t15 = w5 & t14 ^ s.w7;
        final int t16 = s.w8 | t13;
        final int t17 = t0 ^ t11;
        final int t18 = t16 ^ s.w9;
        final int w10 = s.w10;
        final int t19 = t15 ^ ~t18 & w10 ^ s.w11;
        final int w12 = s.w12;
        final int t20 = s.w13;
        // The new w17 XORs in its own entry value along with w13 to w16 and w12 & w6; it is stored
        // at once, and later steps use t21 rather than the field.
        final int t21 = w12 & t13 ^ t20 ^ s.w14 ^ s.w15 ^ s.w16 ^ s.w17;
        s.w17 = t21;
        final int t22 = s.w18;
        final int t23 = ~t21;
        final int t24 = t22 & t23;
        final int t25 = t21 | t22;
        final int w19 = s.w19;
        // t22 ^ (t21 | t22) equals t21 & ~t22, so t26 reduces to w19 & t21 & ~t22; for t21=1,
        // t22=0, w19=1 it is 1, and any bit with t22=1 gives 0.
        final int t26 = w19 & ~(t22 ^ t25);
        final int t27 = s.w20;
        final int t28 = ~t27;
        final int t29 = s.w21 | t21;
        final int t30 = s.w22 & t14;
        final int t31 = s.w23 ^ t30 ^ s.w24 ^ s.w25;
        final int w26 = s.w26;
        final int t32 = t31 & w26;
        // The new w24 is stored only after the old w24 and w25 went into t31; storing it earlier
        // would change t31 and everything that depends on it.
        s.w24 = t32;
        final int t33 = s.w27 ^ t32;
        final int w28 = s.w28;
        // Chained assignment stores the value in w27 and keeps it as t34; t33 already holds the
        // entry w27, so the old value feeds the new one.
        final int t34 = s.w27 = (t33 | w28) ^ t31;
        final int t35 = t32 ^ w19 & t32 ^ s.w29;
        final int t36 = w26 & ~t32;
        s.w22 = t36;
        final int t37 = w19 & ~t36;
        final int t38 = w28 & ~t37;
        final int t39 = t36 ^ w19;
        s.w5 = t39;
        final int t40 = ~t31;
        final int t41 = w19 & (w26 & t40);
        s.w9 = t41;
        final int t42 = w28 & ~t41;
        final int t43 = s.w30 ^ t31;
        final int w31 = s.w31;
        final int t44 = w19 & t31;
        s.w30 = t44;
        final int t45 = ~w28;
        final int t46 = s.w32 = t44 & t45;
        final int t47 = t43 ^ (t21 | (t43 | w28)) | w31;
        final int t48 = t31 & ~w26 ^ s.w33;
        s.w33 = t48;
        final int t49 = t31 | w26;
        s.w34 = t49;
        // w35 is read here before it is overwritten with t51 just below; swapping those steps
        // would feed the new w35 into w29.
        final int t50 = s.w29 = s.w35 ^ t49 ^ t38 ^ (t35 | t21);
        final int t51 = t31 ^ w26;
        s.w35 = t51;
        final int t52 = w19 & t51;
        // Java evaluates the left operand first, so w37 is stored before the entry w36 is read on
        // the right; they are separate words, so w36 still XORs in its own old value, and t53
        // equals the new w36.
        final int t53 = s.w36 = (s.w37 = (t46 ^ (~(t36 ^ t52) & w28 ^ t44) & t23 | w31) ^ t50)
                ^ s.w36;
        // Self-update: w38 becomes its entry value XORed with t51 and w28, and t54 keeps the
        // result for w42 below.
        final int t54 = s.w38 = s.w38 ^ t51 ^ w28;
        final int t55 = s.w21 = (t51 ^ t37) & t45 ^ t39 ^ t29;
        final int t56 = s.w7 = t39 ^ w28 & t51 ^ (t49 ^ t42) & t23;
        // The inner store sets w23 only after its entry value went into t31 near the top, so that
        // earlier use is not disturbed.
        final int t57 = ((s.w23 = (t32 ^ t52 | w28) ^ t48) ^ (t21 | w28 & t48)) & ~w31 ^ t55 ^ s.w39;
        s.w39 = t57;
        // Assignments nest right to left: w42 is set first, then w41 = w42 ^ t47, and finally w40
        // is XORed with that w41, so the entry w40 is mixed in once.
        s.w40 = (s.w41 = (s.w42 = t54 ^ (t41 ^ (t49 ^ ~t51 & w19 | w28)) & t23) ^ t47) ^ s.w40;
        final int t58 = t56 ^ (t34 ^ (t21 | (s.w43 = t51 ^ s.w43) ^ w28 & t40) | w31) ^ s.w44;
        s.w44 = t58;
        final int t59 = s.w45;
        final int t60 = t59 | t58;
        final int t61 = (s.w46 | s.w47) ^ s.w48;
        final int w49 = s.w49;
        final int t62 = t6 ^ t11;
        final int t63 = t3 & t5;
        final int t64 = t61 ^ w49;
        final int t65 = s.w50 & t64 ^ s.w51;
        final int t66 = ~s.w52 & t64 ^ s.w53;
        final int w54 = s.w54;
        final int t67 = ~w54;
        final int t68 = ~s.w55;
        final int t69 = s.w56 ^ t68 & t64;
        final int t70 = (~s.w57 & t64 ^ s.w58 | w54) ^ t65 ^ s.w59;
        final int t71 = t70 | w4;
        final int t72 = t19 & ~(s.w60 ^ t71);
        final int t73 = s.w61;
        final int t74 = t62 ^ t70 & ~t73;
        final int t75 = s.w62;
        final int t76 = t75 & ~(t74 ^ t74 & t19);
        final int t77 = t19 & (t63 ^ (t70 | t7));
        final int t78 = ~t70;
        final int t79 = t19 & ~(s.w63 ^ t8 & t78);
        final int t80 = t73 ^ t70 & ~t2;
        // w13 was copied into t20 near the top and is only now overwritten with t81, which folds
        // that entry value back in as its last XOR term.
        final int t81 = t4 ^ t70 ^ t19 & ~(t6 ^ t62 & t78) ^ (w3 ^ s.w64 & t78 ^ t72) & t75 ^ t20;
        s.w13 = t81;
        final int w65 = s.w65;
        final int t82 = w65 | t81;
        final int t83 = ~t81;
        final int t84 = w65 & t83;
        final int t85 = w65 ^ t82;
        final int t86 = t1 ^ t71;
        final int t87 = t73 ^ (t70 | t10);
        final int w66 = s.w66;
        final int t88 = w66 & t78;
        final int t89 = t17 ^ t73 & t78;
        final int t90 = s.w67;
        final int t91 = t70 | t90;
        final int t92 = w66 & t91;
        final int t93 = w0 & ~(t91 & ~t90 ^ t92);
        final int t94 = t90 & t78;
        final int t95 = t94 ^ t92 ^ s.w68;
        final int w69 = s.w69;
        final int t96 = t90 ^ w66 & t94;
        final int t97 = t70 & t90;
        final int t98 = s.w70 ^ w0 & ~(w66 & t97);
        final int w71 = s.w71;
        final int t99 = t95 & w69 ^ t98;
        final int t100 = t87 ^ t77;
        final int t101 = t99 | w71;
        final int t102 = t99 & w71;
        final int t103 = ~t97;
        final int t104 = w66 & t103;
        final int t105 = w0 & ~t104;
        final int t106 = ~(t70 ^ t104 ^ s.w72) & w69;
        final int t107 = w0 & (t97 ^ t88);
        final int t108 = t90 & t103;
        final int t109 = t70 ^ w66 & ~t108;
        final int t110 = t109 ^ t93 ^ t106;
        final int t111 = t96 ^ w0 & ~(t97 ^ w66 & t70) ^ w69 & ~(t108 ^ t88 ^ t107);
        // The entry w2 was used up in t1; the new value mixes in t64, which comes from w46 to w49.
        final int t112 = s.w2 = t111 ^ (t110 | w71) ^ t64;
        final int t113 = ~t82;
        final int t114 = t111 ^ t110 & w71 ^ t13;
        s.w6 = t114;
        final int t115 = ~t114;
        final int t116 = t85 & t115;
        final int w73 = s.w73;
        final int t117 = t109 ^ t105 ^ w69 & ~(t96 ^ t107);
        final int t118 = s.w73 = t117 ^ t102 ^ w73;
        final int t119 = t117 ^ t101 ^ s.w74;
        s.w74 = t119;
        final int t120 = ~t57;
        // t57 ^ (t119 & ~t57) equals t57 | t119, so w56 gets the OR and w53 the AND of the same
        // pair; for t57=0, t119=1 they become 1 and 0.
        s.w56 = t57 ^ t119 & t120;
        s.w53 = t119 & t57;
        // w75 takes its entry value XORed with the computed terms, and t121 keeps the result for
        // the w116, w121, w125 and w47 updates further down.
        final int t121 = s.w75 = t19 & ~(t12 ^ (t70 | t3)) ^ t89 ^ t76 ^ s.w75;
        final int t122 = ~(t9 ^ t19 & ~((s.w76 | t70) ^ t63)) & t75 ^ t100 ^ s.w77;
        s.w77 = t122;
        final int w78 = s.w78;
        // The inner store puts t122 & w78 in w76; ~(t122 & w78) & w78 simplifies to w78 & ~t122,
        // so w79 ends equal to the value written to w50 a few steps later.
        s.w79 = ~(s.w76 = t122 & w78) & w78;
        final int t123 = ~w78;
        final int t124 = s.w80 = t122 & t123;
        final int t125 = ~t58;
        s.w81 = t124 & t125;
        final int t126 = ~t122;
        s.w82 = (s.w50 = w78 & t126) & t58;
        s.w61 = t122 ^ w78;
        // (w78 | t122) & ~w78 simplifies to t122 & ~w78, so w68 gets the same value as w80, while
        // w83 keeps the plain OR.
        s.w68 = (s.w83 = w78 | t122) & t123;
        final int t127 = t80 ^ t79 ^ (t86 ^ ((t70 | t6) ^ s.w84) & t19) & t75 ^ s.w85;
        s.w85 = t127;
        final int t128 = w54 | ~s.w86 & t64 ^ s.w87;
        final int t129 = s.w88 & t64;
        final int t130 = s.w89 ^ t129 ^ t66 & t67 ^ s.w90;
        final int t131 = s.w91;
        final int t132 = t130 ^ t131;
        final int w92 = s.w92;
        final int t133 = s.w93 ^ t132 & w92;
        final int t134 = s.w94 ^ t133;
        final int t135 = ~t75 & t130;
        final int t136 = ~t131;
        final int t137 = (t135 ^ t135 & t136) & w92;
        final int t138 = w92 & (t135 ^ t131);
        final int t139 = t135 | t131;
        final int t140 = t130 ^ t75;
        final int t141 = t140 ^ s.w95;
        final int t142 = s.w96;
        final int t143 = t130 & t136;
        final int t144 = t143 ^ t142;
        final int w97 = s.w97;
        final int t145 = ~w97;
        final int t146 = w97 | (t75 | t135) & t136 ^ (t140 ^ t143) & w92;
        final int t147 = t130 | t75;
        final int t148 = s.w98 ^ (t132 ^ w92 & ~t147);
        final int t149 = t131 | t147;
        final int t150 = t75 & ~t130;
        final int t151 = t140 ^ w92 & (t150 ^ (t131 | t75 & ~t150)) ^ s.w99;
        final int t152 = t19 & ~(t137 ^ (t150 ^ s.w100) & t145);
        final int t153 = s.w101 ^ (t152 ^ t148);
        s.w101 = t153;
        final int t154 = ~t127 & t153;
        final int t155 = ~t154;
        final int t156 = t57 | t153;
        final int t157 = t153 & t127;
        final int t158 = t157 & t57;
        final int t159 = ~t153;
        final int t160 = t127 ^ t153;
        final int t161 = t57 | t160;
        // w10 was copied into a local near the top before this store, so the trailing XOR uses its
        // entry value.
        final int t162 = s.w10 = t19 & ((t131 | t150) ^ t138 ^ s.w102) ^ t151 ^ w10;
        final int t163 = t75 & t130;
        final int t164 = t134 ^ ((t139 ^ t163 | w92) ^ s.w103 ^ s.w104) & t19 ^ s.w105;
        s.w105 = t164;
        final int t165 = t164 | t59;
        final int t166 = ~t165 & t58;
        final int t167 = t164 | t58;
        final int t168 = ~t164;
        final int t169 = t59 & t168;
        final int t170 = t169 & t125;
        final int t171 = t163 & t136;
        // The inner assignment first stores the long expression, XORed with the entry w106, into
        // w106; w96 then keeps only the bits where t57 is 0, through t120 = ~t57.
        s.w96 = (s.w106 = ~t171 & w92 ^ (t149 ^ t130) ^ t146 ^ t19 & ~(t141 ^ t171 & w92 ^ t144 & t145)
                ^ s.w106) & t120;
        final int t172 = t64 & ~s.w107 ^ s.w108 ^ t128 ^ s.w109;
        final int t173 = ~t172;
        final int t174 = w28 & t173;
        final int w110 = s.w110;
        final int t175 = w110 ^ t174;
        final int w111 = s.w111;
        final int t176 = ~w111;
        final int t177 = s.w112 | t172;
        final int w113 = s.w113;
        final int t178 = t177 ^ w113 ^ w111;
        final int w114 = s.w114;
        final int w115 = s.w115;
        final int t179 = w115 ^ w114 & t173;
        final int t180 = t172 | w113;
        final int t181 = w28 ^ t180 ^ s.w116;
        final int t182 = s.w117;
        final int t183 = t172 | t182;
        final int t184 = w111 | w113 ^ t183;
        final int t185 = t174 | w111;
        final int t186 = w110 & t173;
        final int t187 = w110 ^ t186;
        final int t188 = t31 | s.w118 ^ t187;
        final int t189 = t31 | t187 ^ t175 & t176;
        final int w119 = s.w119;
        final int t190 = t187 ^ s.w120;
        final int t191 = w115 & t173;
        final int w121 = s.w121;
        final int t192 = t127 & t159;
        final int t193 = t192 | t153;
        final int t194 = t127 | t153;
        final int t195 = t153 & t155;
        final int t196 = (w121 ^ (w114 ^ t186)) & t40;
        final int t197 = s.w122;
        final int t198 = t191 ^ w113;
        // Stored in w123 and kept as t199 for the block that begins with t358; the entry w123 is
        // the last XOR term.
        final int t199 = s.w123 = (t31 | t182 ^ (t182 ^ t191) & w111) ^ (t179 ^ w111 & ~t198)
                ^ ~((w111 | t172) ^ (t31 | t183 ^ w111 & ~(w115 ^ t172))) & w119 ^ s.w123;
        final int t200 = t198 ^ t185 ^ t189 ^ w119 & ~(t172 ^ (t187 ^ (w114 ^ t182 & t173) & w111) & t40) ^ s.w124;
        s.w124 = t200;
        final int t201 = (s.w125 | t172) ^ t197;
        final int t202 = w119 & ~(t190 ^ (t201 ^ t184) & t40) ^ (t188 ^ (t180 ^ (w28 ^ t173 & t197) & w111)) ^ s.w126;
        s.w126 = t202;
        final int t203 = t81 | t202;
        final int t204 = t203 ^ t82;
        final int t205 = ~(t204 ^ t112 & t113) & t153;
        final int t206 = t202 & t193 ^ t153;
        final int t207 = w65 | t202;
        final int t208 = t81 ^ t202;
        final int t209 = t112 | t208;
        final int t210 = ~w65;
        final int t211 = t208 & t210;
        final int t212 = t81 ^ t211;
        final int t213 = t208 ^ w65;
        final int t214 = t57 | t202 & t153;
        final int t215 = t81 & ~t202;
        final int t216 = ~t112;
        final int t217 = ~(t215 ^ (t112 | (w65 | t203))) & t153;
        final int t218 = t215 | t202;
        final int t219 = t218 ^ w65;
        final int t220 = (t204 ^ t215 & t216) & t153;
        final int t221 = t202 & t81;
        final int t222 = t153 & ~(t212 ^ t221 & t216);
        final int t223 = t221 ^ t221 & t210;
        final int t224 = t153 & ~(t223 ^ t209);
        final int t225 = t112 | t221;
        final int t226 = t160 ^ t202;
        final int t227 = t157 ^ t202 & ~t192;
        final int t228 = t202 & t157;
        final int t229 = t228 ^ t161;
        final int t230 = t202 ^ t82;
        final int t231 = t112 & ~t230;
        final int t232 = t160 ^ t202 & ~t160;
        final int t233 = ~t194;
        final int t234 = t202 & t83;
        final int t235 = t202 & ~t234;
        final int t236 = w65 | t235;
        final int t237 = t234 ^ t234 & t210;
        final int t238 = t153 & ~t237;
        final int t239 = w65 | t234;
        final int t240 = t112 & ~(t234 ^ t239);
        final int t241 = t153 & (t235 ^ t202 & t210 ^ (t112 | t234));
        final int t242 = t235 ^ t211 ^ (t112 | t218 ^ t239) ^ t153;
        final int t243 = t57 | t195 ^ t155 & t202;
        final int t244 = t154 ^ t243;
        final int t245 = t202 & t159;
        final int t246 = t57 | t192 ^ t245;
        final int t247 = t57 | t160 ^ t202 & ~t195;
        final int t248 = t153 ^ t245;
        final int t249 = t248 & t120;
        final int t250 = t57 | t248;
        final int t251 = t153 ^ t202 & t154;
        final int t252 = t57 | t251;
        final int t253 = t57 | t245;
        final int t254 = t57 & (t127 ^ t228);
        final int w127 = s.w127;
        final int t255 = t26 & t28;
        final int t256 = (t181 ^ (t31 | t201 ^ w127)) & w119 ^ (t178 ^ t196) ^ s.w128;
        s.w128 = t256;
        final int t257 = ~t59;
        final int t258 = t59 & ~t256;
        final int t259 = t258 & t168;
        final int t260 = (t258 ^ t259) & t125;
        final int t261 = t256 & t257;
        final int t262 = (t261 ^ t259) & t125;
        final int t263 = t256 ^ t59;
        final int t264 = t263 & t168;
        final int t265 = t256 & t59;
        // w112 is overwritten only after its entry value went into t177, so that use still sees
        // the old word.
        s.w112 = t265;
        final int t266 = t59 & ~t265;
        final int t267 = t266 ^ t167;
        final int t268 = t261 ^ (t164 | t266) ^ t58;
        final int t269 = t266 ^ t165;
        final int t270 = t269 & t125;
        final int t271 = t265 ^ t169;
        final int t272 = t271 ^ t170;
        final int t273 = t265 & t168 & t125;
        final int t274 = t164 | t265;
        final int t275 = t59 | t256;
        final int t276 = t275 & t168;
        final int t277 = t164 | t275;
        final int t278 = t275 ^ t277 ^ t58;
        final int t279 = t261 ^ t277 ^ t60;
        final int t280 = (t265 ^ t276) & t125;
        final int t281 = t275 & t257;
        s.w127 = t281;
        final int t282 = t281 ^ t264;
        final int t283 = t282 ^ t170;
        final int t284 = t58 & ~t282;
        // w88 was read into t129 earlier, so writing it here affects only the next call.
        final int t285 = s.w88 = t265 ^ (t164 | t281);
        final int t286 = t58 | t281 ^ t276;
        final int t287 = s.w129 & t64;
        final int t288 = t69 ^ (s.w130 ^ t287 | w54) ^ s.w131;
        s.w131 = t288;
        final int t289 = t22 & t288;
        final int t290 = s.w132;
        final int t291 = t290 | w19 & ~(t289 ^ t25) ^ t255;
        final int t292 = t289 ^ t289 & t23;
        final int t293 = w19 & t292;
        final int t294 = w19 & ~t292;
        final int t295 = t288 ^ t22;
        final int t296 = t21 | t295;
        final int t297 = t295 ^ t24;
        final int t298 = t295 ^ t295 & t23;
        // t298 reduces to t295 & t21 by the rule a ^ (a & ~b) = a & b, the same form as t292 =
        // t289 & t21.
        s.w129 = t290 | t298 ^ w19 & (t21 | t22 & ~t289) ^ (t27 | t297 ^ w19 & ~(t295 ^ t296));
        final int t299 = ~w19;
        final int t300 = ~t22;
        final int t301 = t288 & t300 ^ t21;
        final int t302 = t21 | t288;
        final int t303 = t288 | t22;
        s.w4 = t301 ^ w19 & t303 ^ (t288 ^ t296 ^ w19 & ~t302) & t28;
        final int t304 = t297 & t299;
        final int t305 = t269 ^ t262;
        final int t306 = t285 ^ t270;
        final int t307 = t271 ^ t286;
        final int t308 = s.w133 | t288;
        final int t309 = t290 & (t298 ^ t293 ^ (t27 | t303 & t300 ^ w19 & t297));
        final int t310 = s.w134 ^ t308 ^ s.w135;
        s.w135 = t310;
        s.w133 = t200 | t310;
        // w116 is set to t310 & ~t121 inside the expression; t121 | (t310 & ~t121) equals t121 |
        // t310, so w121 and w125 on the next line end with the same value.
        s.w121 = t121 | (s.w116 = t310 & ~t121);
        s.w125 = t121 | t310;
        // The entry w28 comes from the local taken near the top, not the field, so the stores to
        // other words above don't affect it.
        final int t311 = s.w28 = (t260 ^ t310 & t267 | t118) ^ (t268 ^ t310 & (t266 ^ t273)) ^ w28;
        final int t312 = (t118 | t281 ^ t262 ^ t310 & ~t274) ^ (t269 ^ t284 ^ ~(t263 ^ t277 ^ t280) & t310) ^ t22;
        s.w107 = t312;
        s.w47 = t310 & t121;
        // Stores t121 & ~t310 in w118 and keeps its complement; w114 then reduces to t121 & (~t121
        // | t310) = t121 & t310, the same value as w47.
        final int t313 = ~(s.w118 = t121 & ~t310);
        s.w94 = t200 & t313;
        s.w114 = t121 & t313;
        // w97 and w67 are updated the same way: a term from t118, t310 and the t256–t286 group,
        // XORed with the word's entry value held in a local.
        final int t314 = (t118 | t278 ^ t310 & t279) ^ (t306 ^ ~t166 & t310) ^ w97;
        s.w97 = t314;
        final int t315 = (t307 ^ t310 & t272) & ~t118 ^ (t305 ^ t310 & ~t283) ^ t90;
        s.w67 = t315;
        s.w99 = t310 ^ t121;
        // w137 and w138 are read here before later steps overwrite them; t316 equals the new w136.
        final int t316 = s.w136 = (s.w137 | t288) ^ s.w138 ^ s.w136;
        final int t317 = t288 & t23;
        final int t318 = t22 ^ t317 ^ t294;
        final int t319 = t288 ^ t302;
        s.w138 = t27 | t296 ^ w19 & ~t319;
        final int t320 = t208 ^ t240;
        final int t321 = t230 ^ (t208 ^ t236) & t216;
        final int t322 = t192 ^ t202 & t233;
        final int t323 = t212 ^ t231;
        final int t324 = t213 ^ t225;
        final int t325 = t207 ^ t223 & t216;
        final int t326 = t219 ^ t215 & t210 & t216;
        final int t327 = t301 ^ t304;
        final int t328 = t226 ^ t254;
        final int t329 = t232 ^ t253;
        final int t330 = t226 ^ t252;
        final int t331 = t251 ^ t250;
        final int t332 = t202 ^ t249;
        final int t333 = t202 & t192 ^ t247;
        final int t334 = t227 ^ t246;
        final int t335 = t322 ^ t243;
        final int t336 = t237 ^ t241;
        final int t337 = t320 ^ t238;
        final int t338 = t321 ^ t205;
        final int t339 = t323 ^ t224;
        final int t340 = t324 ^ t217;
        final int t341 = t325 ^ t222;
        final int t342 = t326 ^ t220;
        final int t343 = s.w139 | t288;
        final int t344 = s.w140 ^ t343 ^ s.w141;
        s.w141 = t344;
        final int t345 = ~t119;
        // Chained store: w26 takes the value and t346 keeps it; the entry w26, copied near the
        // top, is XORed back in.
        final int t346 = s.w26 = t334 ^ t344 & t331 ^ (t119 | t158 ^ t344 & t251) ^ w26;
        final int t347 = t330 ^ ~t332 & t344;
        final int t348 = t347 ^ (t333 ^ t344 & t229 | t119) ^ w119;
        s.w119 = t348;
        final int t349 = ~t348;
        final int t350 = t315 & t349;
        // t315 ^ (t315 & ~t348) equals t315 & t348, so w60, w120, w102 and w100 hold the AND,
        // AND-NOT, OR and XOR of t315 and t348; for t315=1, t348=0 they are 0, 1, 1, 1.
        s.w60 = t315 ^ t350;
        s.w102 = t348 | t315;
        s.w100 = t315 ^ t348;
        s.w120 = t350;
        final int t351 = t347 ^ t119 & (t244 ^ t344 & (t206 ^ t214)) ^ w92;
        s.w92 = t351;
        final int t352 = (t344 & t329 ^ t335) & t345 ^ (t328 ^ t344 & t156) ^ w69;
        s.w69 = t352;
        final int t353 = ~t352;
        final int t354 = t315 & t353;
        final int t355 = s.w142 & ~t288;
        final int t356 = t315 | t352;
        final int t357 = s.w143 ^ t355 ^ s.w144;
        s.w144 = t357;
        final int t358 = t199 & t357;
        final int t359 = t114 ^ t357;
        final int t360 = t199 & t359;
        final int t361 = ~t357;
        final int t362 = t114 & t361;
        final int t363 = t114 | t357;
        final int t364 = t357 & t115;
        final int t365 = ~t364;
        final int t366 = t162 & t365;
        final int t367 = t327 ^ (t27 | t317 & t299) ^ t291 ^ s.w145;
        s.w145 = t367;
        final int t368 = t337 ^ t367 & ~t336 ^ t130;
        s.w90 = t368;
        s.w146 = t368 & ~t314;
        s.w14 = t314 & t368;
        // The inner store runs first: w63 gets ~t342 & t367 ^ t338 ^ t288, then w64 is that value
        // ANDed with t312.
        s.w64 = (s.w63 = ~t342 & t367 ^ t338 ^ t288) & t312;
        final int t369 = t242 ^ ~t339 & t367 ^ t70;
        s.w59 = t369;
        final int t370 = ~t315;
        final int t371 = t315 | t369;
        final int t372 = t340 ^ t367 & t341 ^ t172;
        s.w109 = t372;
        final int t373 = t357 & t365;
        s.w57 = t372 & t349;
        s.w147 = t348 | t372;
        // w115 gets the inner value and w12 the full sum; the w12 term comes from the local taken
        // near the top, not the field.
        final int t374 = (s.w115 = t318 ^ (t27 | t319 ^ w19 & t317)) ^ t309 ^ w12;
        s.w12 = t374;
        final int t375 = t199 & (~t363 & t374);
        final int t376 = t199 | t374 & t361;
        final int t377 = t363 ^ t374;
        final int t378 = t199 & (t357 ^ t374 & t114);
        final int t379 = t374 & t365;
        final int t380 = t362 ^ t379;
        final int t381 = t199 & t380;
        final int t382 = (t357 | t362) & t374;
        final int t383 = t162 & (t114 ^ t382 ^ t358);
        final int t384 = t81 | (w65 | t374);
        final int t385 = t374 & t115;
        final int t386 = t359 ^ t385;
        final int t387 = t199 & t386;
        final int t388 = ~t199;
        final int t389 = t357 ^ t374 & ~t373;
        final int t390 = t374 & w65;
        s.w104 = t390;
        final int t391 = t85 ^ t390 & t115;
        final int t392 = ~t53;
        final int t393 = t390 & t83;
        final int t394 = t380 ^ (t364 ^ t379) & t388 ^ t366;
        final int t395 = w65 ^ t374;
        s.w134 = t395;
        final int t396 = t395 ^ t384;
        final int t397 = t53 | t114 & t396;
        final int t398 = t114 & ~t396;
        final int t399 = t81 | t395;
        final int t400 = t316 & (t374 ^ t384 ^ (t399 | t114) ^ (t53 | t390 ^ (t390 ^ t81 | t114)));
        final int t401 = t399 & t115;
        final int t402 = t374 & t210;
        // t392 is ~t53, so w72 keeps only the bits where the new w36 is 0.
        s.w72 = (t402 ^ t116) & t392;
        final int t403 = s.w140 = t402 ^ t81;
        final int t404 = t114 & ~(t390 ^ (t81 | t374 & ~t402));
        final int t405 = t357 ^ t385;
        final int t406 = t359 ^ t374 & ~t359;
        final int t407 = t199 & ~t406;
        // t408 is stored in w11 and reused for w95; the final XOR with t19 brings the entry w11 in
        // through t19.
        final int t408 = s.w11 = t405 ^ (t199 | t359 ^ t374 & ~t362) ^ t162 & (t389 ^ t199 & ~t405)
                ^ (t122 | t373 ^ t381 ^ t162 & ~(t406 ^ t360)) ^ t19;
        final int t409 = t377 ^ t199 & ~(t364 ^ t374 & t364) ^ t383;
        final int t410 = t375 ^ t377;
        final int t411 = t369 & t370;
        s.w95 = t408 & (t368 | t351);
        final int t412 = t373 ^ t385;
        final int t413 = t199 & ~t412;
        final int t414 = t359 ^ t357 & t374;
        final int t415 = t376 ^ t414 ^ t162 & ~(t405 ^ t386 & t388) ^ (t122 | t378 ^ t162 & (t114 ^ t199 & t414)) ^ w66;
        s.w66 = t415;
        final int t416 = ~t415 & t369;
        final int t417 = ~t416 & t369;
        s.w86 = t353 & (t371 ^ t416) ^ t415;
        final int t418 = t315 | t416;
        final int t419 = t415 & ~t369;
        final int t420 = t315 | t419;
        final int t421 = t369 | t419;
        s.w16 = t415 ^ t421 & t370 ^ (t352 | t421 ^ t420);
        s.w89 = t419 & t370 ^ t416 ^ t354;
        final int t422 = (t369 | t415) ^ t411;
        s.w84 = t352 & ~t422 ^ t415;
        s.w15 = t422 ^ (t352 | t369 ^ t418);
        final int t423 = t415 ^ t315 | t352;
        s.w143 = t416 & t370 ^ t423;
        s.w108 = t423 ^ (t417 ^ t420);
        s.w70 = t369 ^ t415 ^ t418 ^ t356;
        final int t424 = t394 ^ (t162 & (t382 ^ t407) ^ t410) & t126 ^ t31;
        s.w25 = t424;
        // Assignment runs right to left, so w8 and w98 both get ~t346 & t424; w55, w52 and w103
        // below all get t424 & t346, so each group holds one shared value after every call.
        s.w98 = s.w8 = ~t346 & t424;
        final int t425 = t424 & t346;
        s.w55 = t425;
        s.w52 = t425;
        s.w87 = t424 & t311;
        s.w137 = t311 & (t346 ^ t424);
        s.w103 = t425;
        // w148 appears only here; its new value is its entry value XORed with a term built from
        // locals only.
        s.w148 = (t162 & ~(t362 ^ t382 ^ t387) ^ (t412 ^ t413)) & t126 ^ t409 ^ s.w148;
        final int t426 = w65 & ~t374;
        s.w58 = t426;
        // Since t426 = w65 & ~t374, t426 | t374 equals w65 | t374; for w65=1, t374=0, t81=0 this
        // gives 1, so t427 is 1 and t428 = w65 ^ 1 = 0.
        final int t427 = (t426 | t374) & t83;
        final int t428 = w65 ^ t427;
        s.w149 = t428;
        final int t429 = t428 ^ t401 ^ t397 ^ t400 ^ t21;
        s.w110 = t429;
        // w139 and w150 both get t312 | t429, and w54 and w93 both get t429 & ~t312; w139 and w54
        // were read before these stores.
        final int t430 = s.w139 = t312 | t429;
        final int t431 = s.w54 = t429 & ~t312;
        s.w150 = t430;
        s.w93 = t431;
        s.w130 = t428 ^ t398;
        s.w142 = t316 & ~(t393 ^ t427 & t115);
        final int t432 = t81 | t426;
        final int t433 = w65 ^ t432;
        s.w151 = (t53 | t81 ^ (t426 ^ t84 | t114)) ^ (t395 ^ t433 & t115);
        final int t434 = t316 & ~(t85 ^ t114 & (t426 ^ t426 & t83) ^ t391 & t392)
                ^ (t395 ^ t404 ^ (t403 ^ t114 & t433) & t392) ^ t131;
        s.w91 = t434;
        // w51 and w122 both end as ~t351 & t434, and w49 and w152 both as t434 & t351, while w113
        // holds their XOR.
        final int t435 = s.w51 = ~t351 & t434;
        s.w113 = t351 ^ t434;
        s.w122 = t435;
        s.w49 = s.w152 = t434 & t351;
        // w153 is written but never read here, as are w32, w34, w37, w41, w42, w79 to w83, w146,
        // w147 and w149 to w152, so their entry values never affect any result.
        s.w153 = t395 ^ t432;
    }
}
