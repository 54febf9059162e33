/*
 * Applies one in-place mixing step to the words of a shared SpongeState, using only 32-bit AND,
 * OR, XOR and NOT, so each of the 32 bit positions is transformed independently of the others.
 * processBlock loads state words into locals and builds a long chain of intermediate values. It
 * writes many of those results back to state fields as it goes. The byte arrays it receives are
 * left untouched. Because its only effect is on the state object kept from construction, repeated
 * calls keep transforming the same words. Old values are cached in locals or read before their
 * field is overwritten, so the order of reads and writes inside the method is part of the result.
 */
package app.ads2;

public final class RoundFunction implements Permutation {
    /**
     * Final only fixes which object is used; the words inside it stay mutable, and whatever values
     * they hold between calls feed the next processBlock.
     */
    public final SpongeState state;

    /**
     * Stores the reference, not a copy, so the SpongeState passed in is the very object every
     * later processBlock call mutates, and other holders of it see the changes.
     */
    public RoundFunction(SpongeState state, Parameters parameters) {
        this.state = state;
    }

    /**
     * Updates the state words in place; neither byte array is read or written.
     */
    @Override
    public final void processBlock(byte[] input, byte[] output) {
        // Refers to the same object as this.state, so every write below through this local changes
        // the shared state.
        SpongeState state = this.state;
        // The old s0 is captured before anything is written; the field is replaced near the end,
        // and the XOR into t7 uses this earlier value.
        int s0 = state.s0;
        // s2 is read on this line before the next line replaces it with the three-way XOR; bits
        // s1=1, s0=1, s2=0 give 0.
        int t0 = state.s1 ^ s0 ^ state.s2;
        state.s2 = t0;
        int t1 = state.s3;
        int t2 = t0 & t1;
        int t3 = ~t1;
        int s4 = state.s4;
        int s5 = state.s5;
        int t4 = s4 & s5;
        int s6 = state.s6;
        // Java binds & tighter than ^, and ^ tighter than |, so this is ((t4 & s6) ^ s7) & ~s8,
        // then ^ s9; the same precedence rule governs every expression in the method.
        int t5 = (t4 & s6 ^ state.s7) & ~state.s8 ^ state.s9;
        int t6 = state.s10;
        int t7 = s0 ^ (t5 | t6) ^ state.s11;
        state.s11 = t7;
        int t8 = state.s12;
        int t9 = t7 & t8;
        int t10 = t7 ^ t8;
        int t11 = state.s13;
        int t12 = t11 | t10;
        // t15 below is bitwise equal to t13, because t8 | (t7 & ~t8) reduces to t8 | t7; likewise
        // t18 reduces to t8 & t7 and so equals t9.
        int t13 = t8 | t7;
        int t14 = t7 & ~t8;
        int t15 = t8 | t14;
        int t16 = t8 & ~t7;
        int t17 = t11 | t16;
        int t18 = t8 & ~t16;
        int t19 = t11 | t18;
        // s14, s15 and s16 are all rewritten later in the method, so only their incoming values
        // reach t20.
        int t20 = state.s14 ^ t4 ^ state.s15 ^ state.s16;
        int s17 = state.s17;
        int t21 = state.s18 ^ t4 & ~s17;
        // The right side is evaluated first, so the XOR uses the old s19; the new value is then
        // both stored and kept in t22.
        int t22 = state.s19 = state.s20 ^ ~t21 & s6 ^ state.s21 ^ state.s22 ^ state.s19;
        int t23 = t20 ^ (t21 ^ state.s23 | t6) ^ state.s24;
        state.s24 = t23;
        int s25 = state.s25;
        int t24 = s25 & t23;
        int t25 = ~t23;
        int t26 = s25 & t25;
        int t27 = state.s26 ^ state.s27 ^ state.s28;
        int t28 = state.s29;
        int t29 = state.s30;
        // (t28 | t29) ^ t29 keeps the bits set in t28 and clear in t29: t28=1, t29=0 gives 1, and
        // t28=1, t29=1 gives 0. t28 is the old s29, which is replaced further down.
        int t30 = (t28 | t29) ^ t29;
        int t31 = state.s31 ^ t30 ^ state.s32;
        int t32 = state.s33;
        int t33 = t27 ^ t31 & ~t32 ^ state.s34;
        int s35 = state.s35;
        int s36 = state.s36;
        int t34 = t33 & s35 ^ s36;
        int t35 = state.s37;
        int t36 = t33 & t35;
        int t37 = state.s38;
        int t38 = ~t37;
        int s39 = state.s39;
        int t39 = state.s40;
        // Parsed as t39 | (s39 ^ ((t35 ^ t36) & t38)).
        int t40 = t39 | s39 ^ (t35 ^ t36) & t38;
        int t41 = t33 & s39;
        int t42 = state.s41;
        int s42 = state.s42;
        int t43 = s42 ^ t33 & s42 ^ t37;
        int t44 = t33 & ~s39;
        int t45 = state.s43;
        int t46 = t45 ^ t44 ^ t37 ^ state.s44;
        int t47 = ~s36 & t33 ^ s39;
        int t48 = ~t35 & t33 ^ t42;
        int t49 = (state.s45 ^ t33 & ~t45) & t37 ^ s35 ^ state.s46;
        int t50 = state.s47;
        int t51 = t49 | t50;
        int t52 = state.s48 ^ (t42 ^ t41 ^ (t45 ^ t36) & t38);
        int t53 = ~t50;
        int t54 = t52 & t53 ^ t46 ^ state.s49;
        state.s49 = t54;
        int s50 = state.s50;
        int t55 = ~t54;
        int t56 = s50 & t55;
        int s51 = state.s51;
        int t57 = s51 & t55;
        int t58 = s50 & t57;
        int t59 = state.s52;
        int t60 = t59 & t55;
        int t61 = ~s51;
        int s53 = state.s53;
        int t62 = t54 & t61;
        // s53 was copied into a local first, so the XOR uses the previous field value while the
        // field takes the new one.
        int t63 = state.s53 = t62 ^ s53;
        int t64 = s51 ^ s50 & t62;
        int s54 = state.s54;
        int t65 = t54 & s54;
        int t66 = t54 ^ s51;
        int t67 = t66 ^ s50;
        int t68 = s50 & t66;
        int t69 = s50 & ~t66;
        int t70 = s50 & t54;
        int t71 = s51 | t54;
        // t71 & t61 reduces to t54 & ~s51; with s51=0 and t54=1 the masked term is 0 and the
        // stored bit is just t66, which is 1.
        int t72 = state.s55 = t66 ^ s50 & ~(t71 & t61);
        int t73 = t54 & t59;
        int t74 = t54 & s51;
        int t75 = ~t74;
        int t76 = s50 & t75;
        int t77 = s51 & t75;
        int t78 = s50 & t74;
        int t79 = state.s56 = t54 ^ t78;
        int t80 = t42 ^ t33;
        int t81 = t80 | t37;
        // s57 appears on both sides: its old value is XORed with the mixed term and the result
        // replaces it, the same pattern later used for s99, s100, s109, s110 and s164.
        int t82 = state.s57 ^ ((t47 ^ (s42 ^ t44) & t38 ^ (s39 ^ t33 & ~s42 ^ t81 | t39))
                & t53 ^ (t34 ^ t81 ^ (t80 & t38 ^ t48 | t39)));
        state.s57 = t82;
        int t83 = t43 ^ t40;
        int t84 = t82 | t0;
        int t85 = t82 & t3;
        // s58 read here is its value from before this call; the field is reassigned later from
        // t291 and t263.
        int t86 = t44 & t38 ^ t48 ^ state.s58 ^ t51 ^ state.s59;
        state.s59 = t86;
        int t87 = t15 ^ (t86 | t7);
        int t88 = t11 & ~t87;
        int t89 = ~t11;
        int t90 = ~t86;
        int t91 = t14 & t90;
        int t92 = t9 ^ t91;
        int t93 = t86 | t13;
        int t94 = t11 & (t18 ^ t93);
        int t95 = t8 & t90;
        int t96 = t8 ^ t95 ^ t12;
        int t97 = t10 ^ t95;
        int t98 = t97 ^ t19;
        int t99 = t13 ^ (t86 | t10);
        int t100 = t86 | t18;
        int t101 = t10 ^ t100;
        int t102 = t86 | t14;
        int t103 = t10 ^ t102;
        int t104 = (t7 ^ t91) & t11;
        int t105 = t9 ^ t15 & t90;
        int t106 = t7 ^ t100;
        int t107 = t7 ^ t102;
        int t108 = t11 & t107;
        int t109 = t11 | t107;
        int t110 = t14 ^ t93;
        int t111 = t91 ^ t17;
        int t112 = t16 ^ (t15 ^ t10 & t90) & t89;
        int t113 = t16 & t90;
        // Precedence makes this t83 ^ (t50 | ((t41 & t38) ^ s60)) ^ s61, and the result replaces
        // s61.
        int t114 = t83 ^ (t50 | t41 & t38 ^ state.s60) ^ state.s61;
        state.s61 = t114;
        int t115 = state.s62;
        int t116 = t114 & t25;
        int t117 = s25 & t116;
        int t118 = t116 ^ t24;
        int t119 = t115 & t114;
        int t120 = state.s63;
        int t121 = t120 & t118;
        int t122 = t120 & ~t118;
        int t123 = ~t114;
        int t124 = t115 & t123;
        int t125 = state.s64;
        int t126 = t124 & t125;
        int t127 = t114 | t23;
        int t128 = t127 ^ t26;
        int t129 = t120 & t128;
        int t130 = t120 & ~t128;
        int t131 = ~t120;
        int t132 = ~t127;
        int t133 = t120 & t132;
        int t134 = s25 & t127;
        int t135 = t127 ^ s25;
        int t136 = t23 ^ s25 & t132;
        int t137 = t127 & t25;
        int t138 = t137 ^ s25;
        int t139 = t120 & ~t138;
        int t140 = t120 & t138;
        int s65 = state.s65;
        int t141 = t137 ^ t117;
        int t142 = t141 ^ s65;
        int t143 = t125 & ~(t114 ^ t124);
        int t144 = s25 & (t23 & t114);
        int t145 = t114 ^ t23;
        int t146 = s25 & ~t145;
        int t147 = t145 ^ t26 ^ t120;
        int t148 = t145 ^ t24;
        int t149 = t120 & (t127 ^ t146);
        int t150 = t23 & t123;
        int t151 = t125 & t123;
        int s66 = state.s66;
        // s67, s68, s69 and s70 are each overwritten later in this method, so this line has to
        // stay ahead of those writes to use their incoming values.
        int t152 = state.s67 & ~(s66 & ~t30) ^ (t30 & s66 ^ state.s68) ^ state.s69 ^ state.s70;
        state.s70 = t152;
        int t153 = state.s71;
        int t154 = ~t152;
        int t155 = t120 & ~(s25 & t123);
        int t156 = t153 & t154 ^ state.s72;
        int t157 = state.s73;
        int t158 = state.s74;
        int t159 = state.s75;
        int t160 = (t159 ^ t158 & t154) & t157;
        int s76 = state.s76;
        int t161 = s76 & t152;
        int t162 = ~s4;
        int t163 = s76 & (s6 & t152);
        int t164 = ~t156 & t157;
        // s66 becomes s76 & s6 & t152 & ~s4, built from the cached old s76, s6 and s4; its own old
        // value was already captured into a local.
        int t165 = state.s66 = t163 & t162;
        int t166 = state.s77 | t152;
        int t167 = state.s78 ^ t166;
        int t168 = state.s79 | t152;
        int t169 = state.s80 ^ t168;
        int t170 = state.s81 & t154;
        int t171 = ~(state.s82 ^ t170) & t157;
        int t172 = s6 & t154;
        int t173 = s76 & t172;
        int t174 = s76 & (t152 | t172);
        int t175 = t152 & ~s6;
        int s83 = state.s83;
        int t176 = s83 & (t152 ^ s4 & (t175 ^ t173));
        int t177 = ~t175;
        int t178 = s76 & t177;
        int t179 = t152 & t177;
        int t180 = s76 & ~t179;
        int t181 = t175 ^ t178;
        int t182 = s83 & (t181 ^ s4 & ~t181);
        int t183 = state.s84;
        int t184 = t77 ^ t56;
        int t185 = t74 ^ t76;
        int t186 = t66 ^ t70;
        int t187 = t66 ^ t68;
        int t188 = t66 ^ t58;
        int s85 = state.s85;
        int t189 = s6 | t152;
        int t190 = s6 ^ s76 & ~t189;
        // s29 was read near the top into t28, so replacing it here does not change t30.
        state.s29 = t190;
        int t191 = s83 & ~(s6 ^ t190 & t162);
        int t192 = t179 ^ t161;
        int t193 = ~(t181 ^ t175 & t162 ^ ~(t175 ^ t183) & s83) & s85;
        int t194 = state.s86 & t154 ^ state.s87;
        int t195 = s6 ^ t152;
        int t196 = state.s88 = t192 ^ s4 ^ s83 & ~(t152 ^ s4 & (s76 & ~t195));
        int t197 = ~(t165 ^ (t190 ^ t195 & t162) & s83) & s85;
        // The innermost assignment runs first: s90 gets t195 ^ t180, that value XOR (t192 | s4)
        // goes to s89, and t198 then adds t176.
        int t198 = (state.s89 = (state.s90 = t195 ^ t180) ^ (t192 | s4)) ^ t176;
        int t199 = (state.s77 = t196
                ^ ((state.s68 = t195 ^ t178) ^ s83 & ~(s6 ^ t161 ^ (t189 | s4))) & s85) ^ t32;
        state.s33 = t199;
        int s91 = state.s91;
        int t200 = (t63 ^ (t199 | t64)) & s91;
        int t201 = state.s92 = t188 ^ (t199 | t78);
        int t202 = s91 & ~(t63 ^ (t199 | t71));
        int t203 = ~t199;
        int t204 = ~(t79 ^ (t199 | t67)) & s91;
        // Parsed as ((s93 & ~t199) ^ t59) | t54, using the previous s93, because the field is
        // rewritten further down.
        int t205 = state.s93 & t203 ^ t59 | t54;
        int t206 = t199 | t59;
        int t207 = t54 & (s54 ^ t206);
        int t208 = s91 & (t185 ^ (t199 | t184));
        int t209 = t72 ^ t186 & t203;
        int t210 = state.s94 & t203;
        int t211 = t59 ^ t210;
        int t212 = t67 ^ (t199 | t187);
        int t213 = t77 | t199;
        int t214 = s54 ^ (state.s95 | t199);
        state.s95 = t214;
        int t215 = t22 & ~(t214 ^ t73);
        int s96 = state.s96;
        int t216 = state.s97;
        int t217 = (t172 ^ t163) & t162;
        int t218 = t71 ^ t58;
        int t219 = t71 ^ t69;
        int t220 = t57 ^ t70;
        int t221 = t54 ^ t68;
        int t222 = t216 ^ (t199 | s96);
        int t223 = t222 ^ t65;
        int t224 = s91 & ~(t218 ^ t199);
        int t225 = t8 ^ t206;
        state.s21 = t225;
        int s98 = state.s98;
        int t226 = t205 ^ t225 ^ t22 & ~(t222 ^ t60);
        int t227 = s91 & ~(t70 & t199);
        int t228 = t211 ^ (s96 ^ t210 | t54) ^ t215;
        int t229 = t59 ^ t206;
        // s52 is set to (t54 | t229) ^ t214 inside this expression; t59 still holds its earlier
        // value for the lines that use it.
        int t230 = (state.s52 = (t54 | t229) ^ t214) ^ t22 & (t8 ^ t225 & t55);
        // Evaluated left to right: s93 is first set to t230 ^ (t226 & s98), that result is XORed
        // with the old s99, and the sum replaces s99 and is kept in t231.
        int t231 = state.s99 = (state.s93 = t230 ^ t226 & s98) ^ state.s99;
        int t232 = state.s10 = t230 ^ (t226 | s98) ^ t6;
        int s100 = state.s100;
        int t233 = t22 & ~(t229 ^ t207) ^ t223;
        state.s100 = s100 ^ (t233 ^ (s98 | t228));
        int t234 = t233 ^ t228 & s98 ^ s76;
        state.s18 = t234;
        int t235 = t186 ^ t199 & t75 ^ t200;
        int t236 = ~(t219 ^ t220 & t203) & s91;
        int t237 = t212 ^ ~(t221 & t203) & s91;
        int t238 = t195 ^ t174 ^ t217 ^ t191 ^ t197 ^ state.s101;
        state.s101 = t238;
        // s102 here is the old value; it is replaced near the end from t338, t430 and t413.
        int t239 = state.s102 ^ t238;
        int t240 = state.s103;
        int t241 = ~t240;
        int t242 = s50 ^ (t199 | t186) ^ t208;
        int s104 = state.s104;
        int t243 = ~t238;
        int t244 = s104 & t243;
        int t245 = t7 & (t238 ^ t244);
        int t246 = t11 ^ t238;
        int t247 = s104 & t238;
        int t248 = t7 & t243;
        int t249 = t11 | t238;
        int t250 = t7 & (t249 ^ t239 & t241);
        int t251 = t249 ^ s104;
        int t252 = s104 & t249;
        int t253 = t240 | t238 ^ t252;
        int t254 = s104 & ~t249;
        int t255 = t249 & t243;
        int t256 = t255 ^ t244;
        int t257 = t7 & (t256 ^ state.s105);
        int t258 = t238 & t11;
        int t259 = t258 ^ state.s106;
        int t260 = t258 ^ t252;
        state.s94 = t260;
        int t261 = t258 ^ state.s107;
        int t262 = t261 & t241;
        // s14 and s108 are set inside this expression; the incoming s14 was already consumed into
        // t20 at the start.
        int t263 = s25 & ~(t240 & ~(t249 ^ s104 & ~t246) ^ t7 & (t260 ^ t262))
                ^ ((state.s108 = (state.s14 = t258 ^ t247) ^ (t240 | t256)) ^ t248) ^ t50;
        state.s47 = t263;
        int t264 = t258 ^ s104;
        // Uses the local s6 cached at the top, so the new s6 stored next does not feed back into
        // this line.
        int t265 = t251 ^ t253 ^ t7 & ~(t264 ^ t262) ^ s25 & ~(t258 ^ t262 ^ t7 & (t258 ^ s104 & t258 ^ t264 & t241)) ^ s6;
        state.s6 = t265;
        state.s109 = s25 & ~(t255 ^ t259 & t241 ^ t7 & ~(t240 | t261)) ^ (t250 ^ (t264 ^ t249 & t241)) ^ state.s109;
        int t266 = s104 & (t238 & t89);
        int t267 = state.s110 = t246 ^ t266 ^ (t240 | t260) ^ t245 ^ s25 & (t11 ^ t266 ^ t254 & t241 ^ t257)
                ^ state.s110;
        int t268 = s76 ^ t195 ^ s4 ^ t182 ^ t193 ^ state.s111;
        state.s111 = t268;
        int s112 = state.s112;
        int t269 = ~t268;
        int t270 = s50 ^ s112 & t269;
        int s113 = state.s113;
        int t271 = t169 ^ t157 & ~((t152 | s113) ^ state.s114);
        int s115 = state.s115;
        int t272 = ~s115;
        int t273 = t152 & ~s113;
        int t274 = t194 ^ t157 & ~(state.s116 & t154);
        int t275 = state.s117;
        int t276 = t157 & ~(t158 ^ t152 & ~t275);
        int t277 = state.s118;
        int t278 = t113 ^ t87 & t89;
        int t279 = t91 ^ t105 & t89;
        int t280 = t110 ^ t108;
        int t281 = t110 ^ t99 & t89;
        int t282 = t101 ^ t109;
        int t283 = t86 ^ t106 & t89;
        int t284 = t106 ^ t88;
        int t285 = t86 ^ t92 & t89;
        int t286 = t0 & t3;
        int t287 = t277 & t154 ^ t164 | s115;
        int t288 = t152 | state.s119;
        int s120 = state.s120;
        // s121 is read here before it is reassigned to t291 ^ t263 a few lines down.
        int t289 = state.s121 ^ (t288 ^ s120) ^ t271 & t272 ^ state.s122;
        state.s122 = t289;
        int t290 = ~t289;
        int t291 = (t278 ^ t98 & t290 | s98) ^ (t97 ^ t94 ^ (t289 | t112)) ^ t37;
        state.s38 = t291;
        // For one bit with a=t291 and b=t263: s123 is a|b, s0 and s26 both reduce to a&~b, s58 is
        // a&b, s46 and s84 both reduce to b&~a, and s121 is a^b. So a=1, b=0 sets only s123, s0,
        // s26 and s121.
        int t292 = state.s123 = t291 | t263;
        int t293 = ~t263;
        state.s0 = t292 & t293;
        state.s26 = t291 & t293;
        state.s46 = ~(state.s58 = t291 & t263) & t263;
        state.s84 = ~t291 & t263;
        int t294 = state.s121 = t291 ^ t263;
        int t295 = state.s124 ^ (t284 ^ t281 & t290 ^ (t103 ^ (t289 | t103) | s98));
        state.s124 = t295;
        int t296 = t280 ^ (t289 | t104) ^ (t279 ^ (t289 | t111)) & ~s98 ^ s85;
        state.s125 = t296;
        int t297 = t265 & ~(t234 ^ t296);
        int t298 = t296 & t234;
        int t299 = state.s126 ^ (t282 ^ t285 & t290 ^ (t283 ^ t96 & t290 | s98));
        state.s126 = t299;
        // s9 gets t299 & ~t263, and s127 is that XOR t263, which reduces to t299 | t263.
        state.s127 = (state.s9 = t299 & t293) ^ t263;
        state.s128 = t263 & t299;
        // s129 is read here before it is reassigned from the t364-weighted masks further down.
        int t300 = (t152 | state.s129) ^ t275 ^ t160 ^ t287 ^ state.s130;
        state.s130 = t300;
        int t301 = ~t300;
        int t302 = t0 & t301;
        int t303 = t82 | t302;
        int t304 = t0 & t300;
        int t305 = t82 & (t300 ^ t286);
        int t306 = t300 ^ s91 ^ t268;
        int t307 = s50 ^ t300;
        int t308 = s91 & ~t307;
        int t309 = t307 ^ s91;
        int t310 = s91 & t301;
        int t311 = t268 & t300;
        int t312 = t1 | t300;
        int t313 = t0 & ~t312;
        int t314 = s50 & t301;
        int t315 = s91 & t314;
        int t316 = t268 | t315;
        int t317 = s91 & ~t314;
        int t318 = t0 | t268 & (t314 ^ t315);
        int t319 = t300 | t314;
        int t320 = t268 & (t319 ^ s91);
        int t321 = t1 ^ t300;
        int t322 = t300 ^ t0 & t321;
        int t323 = t82 & ~t322;
        int t324 = t82 | t322;
        int t325 = ~t82;
        int t326 = t0 & ~t321 & t325;
        state.s42 = t300 ^ t0 & (t1 & t300) ^ t326;
        int t327 = t150 ^ t117;
        int t328 = t135 & t131;
        int t329 = t312 ^ t304;
        int t330 = t319 ^ t308;
        int t331 = t300 ^ t310;
        int t332 = t1 & t301;
        int t333 = t300 | t332;
        int t334 = t0 & t333;
        int t335 = t333 ^ t286;
        int t336 = t0 & ~t332;
        int t337 = t332 ^ t2;
        state.s67 = t321 ^ t336 ^ t337 & t325;
        int t338 = t337 ^ t82;
        int t339 = (t332 ^ t313) & t325;
        int t340 = t82 | t312 ^ t336;
        int t341 = t300 & t3;
        int t342 = t300 & ~t341;
        int t343 = t342 ^ t2;
        int t344 = t343 ^ t84;
        int t345 = t342 ^ t324;
        int t346 = t342 ^ t304;
        int t347 = t343 ^ t303;
        state.s97 = t346 ^ t323;
        state.s72 = t82 | t346;
        int t348 = t341 ^ t336;
        int t349 = t341 ^ t334 ^ t326;
        state.s131 = t348 ^ t305;
        state.s79 = t335 ^ t82 & ~(t302 ^ t300);
        int t350 = s50 & t300;
        int t351 = t313 ^ t0 & t341 & t325;
        int t352 = (state.s132 ^ t350) & t269;
        int t353 = ~t0;
        int t354 = t300 | s50;
        int t355 = t354 ^ t310 | t268;
        int s133 = state.s133;
        int t356 = t300 & ~s50;
        int t357 = s91 & ~t356;
        int t358 = t354 ^ t357;
        int t359 = t358 ^ (t350 ^ t317) & t353 | s133;
        int t360 = t358 ^ t320 ^ t318;
        int t361 = t309 ^ t357 & t269 ^ (t331 ^ t268 & ~t357) & t353 ^ (s91 & t350 ^ (t354 | t0)) & ~s133 ^ state.s134;
        state.s134 = t361;
        int t362 = t356 & s91;
        int t363 = s50 ^ t362;
        int t364 = t306 ^ (t0 | s50 ^ t268 & ~t363) ^ (t270 ^ (t0 | t362) | s133) ^ s4;
        state.s135 = t364;
        int s136 = state.s136;
        int t365 = t167 ^ t171;
        int t366 = t144 ^ t155;
        int t367 = t150 ^ t146 ^ t149;
        int t368 = t141 ^ t128 & t131;
        int t369 = t136 ^ t121;
        int t370 = t134 ^ t133;
        int t371 = t118 ^ t130;
        int t372 = state.s136 = t360 ^ (s133 | (t363 ^ t311) & t353 ^ (t331 ^ t355)) ^ s136;
        int t373 = t327 ^ t328;
        int t374 = t201 ^ t227;
        int t375 = t327 ^ t129;
        int t376 = t145 ^ t146 ^ t139;
        state.s119 = t232 | ~t372 & t299;
        int t377 = s50 ^ t310 ^ t316 ^ (t330 ^ t352) & t353 ^ t359 ^ state.s137;
        state.s137 = t377;
        int t378 = t267 | t377;
        int t379 = t274 ^ (s115 | t152 & ~s120 ^ t276) ^ state.s138;
        state.s138 = t379;
        // The trailing s17 is the local cached at the top, so the old field value is folded into
        // the new one.
        int t380 = state.s17 = (t240 | t366 ^ t379 & ~(t148 ^ t121)) ^ (t147 ^ t379 & (t118 ^ t122)) ^ s17;
        int t381 = t327 ^ t140 ^ ~t141 & t379 ^ (t376 ^ ~t376 & t379) & t241 ^ t39;
        state.s40 = t381;
        state.s139 = t381 & t293;
        state.s39 = t294 ^ t381;
        int t382 = t379 & t143;
        state.s75 = (t240 | t367 & t379 ^ t368) ^ (t371 ^ ~t375 & t379) ^ t159;
        int t383 = t373 ^ ~t370 & t379 ^ (t369 ^ t379 & t142) & t241 ^ state.s140;
        state.s140 = t383;
        // With c=t361, d=t383 and e=t295: s23, s143 and s147 all get e|d, s16 and s144 both reduce
        // to c&d, s145 is d&~c, s22 is c&~d, s28 is c|d, and s148 reduces to c|d as well.
        state.s65 = t361 ^ t383;
        int t384 = t295 | t383;
        state.s23 = t384;
        state.s141 = ~t295 & t383;
        state.s142 = t231 & (state.s16 = t361 & t383);
        state.s143 = t384;
        state.s144 = ~(state.s145 = ~t361 & t383) & t383;
        state.s146 = t231 & t383;
        state.s147 = t384;
        state.s28 = t361 | t383;
        state.s148 = t383 | (state.s22 = ~t383 & t361);
        int t385 = (s115 | t273 ^ t152 & ~state.s149 & t157) ^ t365 ^ t29;
        state.s30 = t385;
        int t386 = t184 ^ t213 ^ t202;
        int t387 = t374 ^ ~t236 & t385 ^ t152;
        state.s150 = t387;
        int t388 = t387 | t234;
        int t389 = t296 & ~t388;
        int t390 = ~t265;
        int t391 = (t388 ^ t296) & t265;
        int t392 = t296 ^ t265 & ~(t296 & t388);
        int t393 = ~t234;
        int t394 = t388 & t393;
        int t395 = t296 & ~t394;
        int t396 = (t387 ^ t395) & t265;
        int t397 = t265 & ~(t394 ^ t389);
        int t398 = t296 & t387;
        int t399 = ~t387;
        int t400 = t234 & t399;
        int t401 = t296 & t399;
        int t402 = t387 & t265;
        int t403 = t387 & t234;
        int t404 = t234 & ~t403;
        state.s151 = t296 ^ (t265 | t404 ^ t389) ^ t364 & ~(t388 ^ t398 ^ t265 & ~t404);
        int t405 = t403 ^ t296;
        state.s113 = ~(t401 ^ t391) & t364 ^ t392;
        int t406 = t398 & t265;
        state.s129 = t406 ^ t364 & (t234 ^ t405 & t265);
        int t407 = t387 & t393;
        state.s76 = t403 ^ t395 ^ t297 ^ t364 & (t407 ^ t265 & ~(t234 ^ t401));
        int t408 = t403 ^ t296 & t407;
        state.s152 = t388 & t390 ^ t405 ^ ~(t265 | t408) & t364;
        int t409 = t234 ^ t387;
        state.s86 = t409 ^ t298 ^ t265 & ~(t296 & t403) ^ ~t406 & t364;
        state.s120 = t364 ^ (t403 ^ t296 & t409 ^ t396);
        state.s74 = t400 ^ t296 & ~t409 ^ t397 ^ ~(t408 ^ t402) & t364;
        int t410 = t235 ^ t386 & t385 ^ state.s153;
        state.s153 = t410;
        int t411 = t152 ^ t174;
        int t412 = t161 & t162;
        int t413 = t329 ^ t339;
        int t414 = t218 ^ t224;
        int t415 = t209 ^ t204;
        int t416 = ~t267;
        // These lines derive many masks from x=t267, y=t410 and z=t377; for instance s116 is y&z
        // and s158 is y&z&~x, so x=0, y=1, z=1 sets both.
        state.s35 = t267 | t410;
        int t417 = t410 ^ t377;
        int t418 = t267 | t417;
        state.s154 = t417 ^ t418;
        state.s112 = t417 ^ t267;
        int t419 = t410 & t416;
        state.s155 = t417 ^ t419;
        int t420 = ~t410 & t377;
        state.s27 = t420 ^ t420 & t416;
        int t421 = ~t377;
        int t422 = t410 & t421;
        state.s81 = t422 & t416;
        int t423 = t410 & t377;
        state.s116 = t423;
        int t424 = t377 & ~t423;
        int t425 = t267 | t424;
        state.s87 = t423 ^ t425;
        state.s117 = t424 ^ t425;
        state.s156 = t410 ^ t425;
        state.s157 = t423 ^ t267;
        state.s158 = t423 & t416;
        int t426 = t410 | t377;
        int t427 = t426 & t416;
        state.s45 = t424 ^ t427;
        state.s114 = (t267 | t426) ^ t426;
        state.s43 = t423 ^ t427;
        state.s159 = t426 ^ t378;
        int t428 = t267 | t426 & t421;
        state.s78 = t377 ^ t428;
        state.s106 = t422 ^ t428;
        state.s132 = t426 ^ t418;
        state.s160 = t426 ^ t419;
        state.s1 = t420 ^ t419;
        state.s34 = t237 ^ t385 & t414 ^ t33;
        int t429 = ~t242 & t385 ^ t415 ^ s5;
        state.s5 = t429;
        // With p=t429 and q=t265: s48 is p&~q, s31 and s20 both reduce to p&q, s15 is q&~p, and
        // s149 and s107 both reduce to p|q.
        state.s31 = ~(state.s48 = t429 & t390) & t429;
        state.s20 = t429 & t265;
        state.s149 = (state.s15 = t265 & ~t429) | t429;
        state.s107 = t265 | t429;
        state.s44 = t429 & t380;
        int t430 = t198 ^ s85 & (s83 & ~(t173 ^ t152 & t162) ^ (t411 ^ t412)) ^ state.s161;
        state.s161 = t430;
        state.s102 = t338 ^ (t430 | t413);
        state.s162 = t347 ^ (t430 | t351);
        int t431 = ~t430;
        int t432 = state.s163;
        // The trailing s164 on the right is the incoming value, XORed with the new mixed term
        // before it is stored back.
        state.s164 = (t344 ^ t349 & t431) & t432 ^ (t348 ^ t339 ^ (t335 ^ t340 | t430)) ^ state.s164;
        int t433 = t430 & t123;
        int t434 = t115 & (t114 | t433) ^ t430;
        state.s105 = t434;
        state.s7 = t379 & (t434 ^ t126);
        // s118 was read into t277 earlier, so this write only affects the next call.
        int t435 = state.s118 = t115 & t433;
        int t436 = t125 & ~t433;
        state.s71 = t433 ^ t435;
        state.s170 = ~(t85 ^ t345 & t431) & t432;
        int t437 = t430 | t114;
        int t438 = t115 & ~t437;
        state.s166 = t438;
        state.s167 = t432 & ~(t438 ^ t151 ^ t382);
        state.s60 = t125 & ~(t437 ^ t119);
        state.s41 = t125 & ~(t437 ^ t115);
        int t439 = t114 & t431;
        // s169 reduces to t114 & t430, and s168 is that XOR (t115 & t114).
        state.s168 = (state.s169 = t114 & ~t439) ^ t119;
        // s4 is overwritten only here, and every earlier use of s4 came from the local cached at
        // the start, including t162 = ~s4.
        state.s4 = t115 & t439;
        int t440 = t439 ^ t115;
        int t441 = ~t125 & t440;
        state.s82 = t379 & ~t441;
        state.s32 = t440 ^ t436;
        state.s165 = t379 & (t438 ^ t441);
        // t115 & t430 ^ t430 reduces to t430 & ~t115; t430=1 with t115=0 gives 1, and t115=1 gives
        // 0.
        state.s85 = t115 & t430 ^ t430;
        // s69 is set to t430 ^ t114 inside this expression; s69 and s80 were read near the top, so
        // these last writes only take effect on the next call.
        state.s80 = ((state.s69 = t430 ^ t114) ^ t115) & t125 ^ t434;
    }
}
