/*
 * Advances a large boolean state, held in the int fields of a SpongeState, by one step using only
 * AND, OR, XOR and NOT, so each of the 32 bit positions is computed independently of the others.
 * permute copies the fields it needs into locals, builds a long chain of intermediate terms, and
 * stores results back into the same state object. Some fields are rewritten outright; many become
 * a new term XORed with their own previous value. A field that is overwritten is read earlier in
 * the method, so the order of reads and writes decides which values feed the step. Calling permute
 * again on the same state chains steps, since values stored by one call are read by the next.
 */
package app.ads2;

/**
 * Keeps no data of its own beyond the SpongeState reference; all inputs and outputs of the round
 * live in that object's lane fields.
 */
public final class StateRound implements Permutation {

    /**
     * The reference never changes after construction, but the object it points to is rewritten on
     * every call to permute.
     */
    public final SpongeState state;

    /**
     * Only the state is kept, and the round mutates that same instance in place, so any other
     * holder of the reference sees the new lane values once permute returns.
     */
    public StateRound(final SpongeState state, final Options options) {
        this.state = state;
    }

    // One bitsliced round over the state words; the byte arrays are not read here.
    @Override
    public final void permute(final byte[] input, final byte[] output) {
        // Every operation below is a bitwise &, ^, | or ~ on 32-bit ints, with no shifts or
        // arithmetic, so bit i of every result depends only on bit i of the inputs.
        SpongeState state = this.state;
        int lane1 = state.lane1;
        int lane2 = state.lane2;
        int lane3 = state.lane3;
        int lane4 = state.lane4;
        // Java binds & tighter than ^, and ^ tighter than |, so this is ((lane1 & lane2) ^ lane3)
        // | lane4. With lane1=1100, lane2=1010, lane3=0110 and lane4=0001 the steps give 1000,
        // then 1110, then 1111. Adding parentheses anywhere in this method changes results.
        int t1 = lane1 & lane2 ^ lane3 | lane4;
        int lane5 = state.lane5;
        int t2 = ~lane5;
        int t3 = state.lane6;
        int t4 = ~t3;
        // t5 = lane1 & ~lane6 feeds both t6 and t8, so editing it changes two later terms.
        int t5 = lane1 & t4;
        int lane7 = state.lane7;
        int t6 = lane7 ^ t5 ^ state.lane8;
        int t7 = ~state.lane9 & lane1 ^ state.lane10 ^ state.lane11 ^ state.lane12;
        int t8 = lane2 ^ t5 ^ state.lane13 ^ state.lane14;
        int t9 = ~lane7 & lane1 ^ state.lane15 ^ state.lane16;
        int t10 = lane3 & lane1 ^ state.lane17;
        int t11 = state.lane18 ^ t10;
        int t12 = t10 & lane4 ^ state.lane19;
        // Groups as ((lane4 & ~(lane20 ^ lane1)) ^ lane21) | lane5. lane20 and lane21 are
        // overwritten late in the round, so these reads must keep their pre-round values.
        int t13 = lane4 & ~(state.lane20 ^ lane1) ^ state.lane21 | lane5;
        int lane22 = state.lane22;
        // t14, the XOR of five fields, is used throughout the round, both directly and through its
        // complement t28.
        int t14 = state.lane23 ^ lane22 ^ state.lane24 ^ state.lane25 ^ state.lane26;
        int lane27 = state.lane27;
        int t15 = lane27 | t14;
        int t16 = state.lane28;
        int t17 = t16 | t15;
        int t18 = ~t16;
        int t19 = t14 & lane27;
        int t20 = t16 | t19;
        int t21 = state.lane29;
        int t22 = t15 & ~lane27 ^ t20;
        int t23 = t22 ^ t21;
        int lane30 = state.lane30;
        int t24 = lane30 & t20;
        int t25 = t19 & t18;
        int t26 = lane30 & ~(t19 ^ t25);
        int t27 = state.lane31;
        int t28 = ~t14;
        int t29 = t27 & t28;
        int t30 = t29 ^ state.lane32;
        int lane33 = state.lane33;
        int t31 = t30 | lane33;
        int lane34 = state.lane34;
        int t32 = lane34 & ~t29;
        int t33 = ~lane33;
        int lane35 = state.lane35;
        int t34 = t14 | t29;
        // lane35 becomes (t14 | t29) XORed with its old value, which was read into a local first.
        // Many fields below follow this same new = term ^ old pattern.
        state.lane35 = t34 ^ lane35;
        int t35 = lane34 & t34;
        int t36 = lane34 & t28;
        int lane36 = state.lane36;
        int t37 = t14 ^ lane27;
        int t38 = lane30 & ~t37;
        int t39 = t34 ^ lane34 ^ (lane33 | t36) | lane36;
        int lane37 = state.lane37;
        int t40 = t37 & t18;
        int t41 = lane30 & ~(lane27 ^ t40);
        int t42 = t23 ^ lane37 & (t14 ^ t41);
        int t43 = lane37 & ~(t19 ^ t20 ^ t41);
        int t44 = t14 ^ t40 ^ lane30 & ~(t37 ^ t17) ^ lane37 & (t22 ^ t38);
        int t45 = lane33 | t44;
        int t46 = t44 & lane33;
        int t47 = t37 ^ t25;
        int t48 = t47 ^ t26 ^ lane37 & ~(t14 ^ t15 & t18 ^ t38);
        // t49 is stored as the new lane38 and is also a main input later, in t50, t277, t316 and
        // the final lane67 mask.
        int t49 = t42 ^ (lane33 | t48) ^ state.lane38;
        state.lane38 = t49;
        int lane39 = state.lane39;
        int t50 = lane39 ^ t49;
        int t51 = state.lane40 ^ (t42 ^ lane33 & t48);
        state.lane40 = t51;
        int t52 = state.lane41 & t51;
        // The right side is evaluated before the assignment, so old lane43 and old lane42 feed
        // t53. lane43 is replaced only by the next assignment, and moving that line above this one
        // would change t53.
        int t53 = state.lane42 = state.lane43 ^ t52 ^ state.lane42;
        int t54 = state.lane44;
        state.lane41 = t51 ^ t54;
        int t55 = state.lane43 = t54 & t51;
        int t56 = ~state.lane45;
        int t57 = state.lane46 ^ t56 & t51 ^ lane37;
        state.lane37 = t57;
        int t58 = ~t51;
        // lane45 and lane46 both receive t54 & ~t51. Their old values were already consumed by t56
        // and t57, so those reads must stay above this line.
        state.lane46 = state.lane45 = t54 & t58;
        int t59 = ~state.lane47;
        int lane48 = state.lane48;
        // lane47's old value is captured in t59 before lane47 is set to t55.
        int t60 = state.lane49 = t51 & t59 ^ lane48 ^ state.lane49;
        state.lane47 = t55;
        int t61 = state.lane50 = state.lane50 & t58 ^ lane48 ^ t27;
        int t62 = state.lane51;
        int t63 = t47 ^ t24 ^ t43;
        int t64 = t62 ^ (t63 ^ t45);
        state.lane51 = t64;
        int t65 = state.lane52 = t8 & t64 ^ state.lane53 ^ state.lane52;
        int t66 = state.lane54 = t13 ^ t11 ^ t64 & t7 ^ state.lane54;
        int t67 = state.lane55 = ~t9 & t64 ^ state.lane56 ^ state.lane55;
        // The local lane27 still holds the pre-round value used by t15, t19 and t37; only after
        // that is the field replaced by t68, which includes that old value via XOR.
        int t68 = t1 & t2 ^ t6 ^ ~t12 & t64 ^ lane27;
        state.lane27 = t68;
        int t69 = t63 ^ t46 ^ state.lane57;
        state.lane57 = t69;
        int t70 = state.lane58 & t69;
        int lane59 = state.lane59;
        int t71 = t70 ^ lane59;
        int t72 = state.lane60 & t69;
        int t73 = t57 | t68;
        int lane61 = state.lane61;
        int t74 = t72 ^ lane61;
        int t75 = state.lane62;
        int t76 = ~t75;
        int lane63 = state.lane63;
        // Groups as (lane64 ^ (t69 & ~lane63)) | t75. lane63 and lane64 are overwritten later in
        // the round, so these reads see their old values.
        int t77 = state.lane64 ^ t69 & ~lane63 | t75;
        int t78 = state.lane65;
        int t79 = state.lane66;
        int t80 = t79 ^ t69 & ~t78 | t75;
        int t81 = (t78 ^ ~state.lane67 & t69) & t75;
        int t82 = state.lane68 & t69 ^ state.lane69;
        int t83 = lane63 ^ (t69 | lane59);
        int t84 = state.lane70 ^ t69;
        int t85 = state.lane71 & t69 ^ lane61 | t75;
        int t86 = t75 | t79 & ~t69;
        int t87 = state.lane72 ^ ~lane61 & t69;
        int t88 = ~state.lane73;
        int t89 = state.lane74 ^ t88 & t69;
        int t90 = ~state.lane75;
        int t91 = t79 ^ t69;
        int t92 = state.lane76 ^ t90 & t69 | t75;
        int t93 = t69 & state.lane77 ^ state.lane78;
        int t94 = t27 | t14;
        int t95 = lane34 & ~t94;
        int t96 = t29 ^ t95;
        int t97 = t27 & t14;
        int t98 = t14 & ~t27;
        // lane72 is overwritten here after its old value was read into t87, so the two lines
        // cannot swap.
        state.lane72 = t98;
        int t99 = t34 & t33;
        int t100 = t14 ^ t32 ^ t31;
        int t101 = ~t98;
        int t102 = lane36 | t36 ^ lane33 & ~(t98 ^ lane34 & t101);
        int t103 = t14 & t101;
        int t104 = lane33 | t103;
        int t105 = lane36 | (t29 ^ t36) & t33 ^ t98;
        int lane79 = state.lane79;
        int t106 = t29 ^ t35;
        // lane80 is built from the old lane79. lane79 is replaced only at the very end with t197,
        // so the next call's lane80 depends on this call's t197.
        state.lane80 = t103 ^ lane79 ^ t39;
        int t107 = t93 ^ t92;
        int t108 = t82 ^ t85;
        int t109 = t84 ^ t80;
        int t110 = t81 ^ t83;
        int t111 = t83 ^ t77;
        int t112 = t71 ^ t74 & t76;
        int t113 = t98 ^ lane34 & t98;
        // lane2 was read into a local at the top, so this write affects only the next call.
        // Grouping is lane36 | (t113 ^ t99).
        state.lane2 = lane36 | t113 ^ t99;
        int t114 = ~lane36;
        int t115 = t27 ^ t14;
        int lane81 = state.lane81;
        // The whole bracketed term is XORed into the old lane82, and the result is both stored and
        // reused as t116, the main selector for the lane84/lane1 block that follows.
        int t116 = ~((t113 ^ t104) & t114 ^ (t94 ^ t95 ^ (t115 ^ t32) & t33)) & lane81
                ^ ((lane36 | t103 ^ t113 & lane33) ^ (t106 ^ (lane33 | t113))) ^ state.lane82;
        state.lane82 = t116;
        int t117 = lane1 & t116;
        int t118 = ~t64;
        int lane83 = state.lane83;
        int t119 = lane83 | t117 & t118;
        int lane84 = state.lane84;
        int t120 = lane84 ^ t116;
        int t121 = lane1 & t120;
        int t122 = t120 ^ lane1;
        int t123 = ~t116;
        int t124 = lane84 & t123;
        int t125 = lane1 & t124;
        int t126 = lane84 ^ t125;
        int t127 = lane83 | lane84 ^ (t126 | t64);
        int t128 = t64 & ~t125;
        int t129 = lane84 ^ t128;
        int t130 = lane1 ^ t64 & t125;
        int t131 = ~lane83;
        int t132 = lane1 & ~t124;
        int t133 = lane1 & t123;
        int t134 = (t116 ^ t133) & t118;
        int t135 = lane83 | lane1 ^ t134;
        int t136 = t110 ^ ~t109 & t116 ^ t16;
        // lane28 was read into t16 near the start and is now replaced by t136.
        state.lane28 = t136;
        int t137 = t66 & t136;
        int t138 = ~t137;
        int t139 = ~t66;
        int t140 = t66 ^ t136;
        // lane24 = t136 & ~t66; e.g. t136=1100 and t66=1010 give 0100. t141 keeps the same value
        // for lane115 and lane156 later.
        int t141 = state.lane24 = t136 & t139;
        int t142 = t66 | t136;
        state.lane19 = t142;
        int t143 = ~t136;
        int t144 = t66 & t143;
        int t145 = t111 ^ ~t108 & t116 ^ state.lane85;
        state.lane85 = t145;
        int t146 = lane84 | t116;
        // Chained assignment: the new lane86 (old lane86 XOR the term) is also kept in t147, which
        // later gates many outputs through t147 | ... and ~t147.
        int t147 = state.lane86 = ~t112 & t116 ^ t107 ^ state.lane86;
        int t148 = ~t133 & t64;
        int lane87 = state.lane87;
        int t149 = t67 & t60;
        // The right side reads the old lane87 via the local read above, XORs in the long term, and
        // stores the result in both the field and t150.
        int t150 = state.lane87 = t146 ^ lane1 ^ (t124 ^ lane1 & (t116 & lane84)) & t64 ^ t127
                ^ t75 & ~(((t120 ^ t117 | t64) ^ lane84) & t131 ^ (t126 ^ (t146 ^ t121 | t64))) ^ lane87;
        int t151 = t87 ^ t86 ^ ~(t91 ^ t89 & t76) & t116 ^ state.lane88;
        state.lane88 = t151;
        int t152 = ~lane84 & t116;
        int t153 = ~t152;
        int t154 = t75 & ~(t129 ^ (lane83 | t64 & ~(t116 & t153)));
        // lane89 accumulates by XOR, and t155 carries the new value into most of the terms up to
        // lane93.
        int t155 = state.lane89
                ^ (t120 ^ t128 ^ t130 & t131 ^ t75 & ((t124 ^ lane1 & ~t146) & t118 ^ (lane83 | t152 ^ t134)));
        state.lane89 = t155;
        int t156 = t155 & t60;
        int t157 = t67 & t156;
        int t158 = t145 & ~(t155 ^ t157);
        int t159 = ~t155;
        int t160 = t67 & t159;
        int t161 = t60 ^ t160 | t145;
        // lane75 = t155 & t66, then lane63 = t66 & ~lane75, which reduces to t66 & ~t155; e.g.
        // t66=1010 and t155=1100 give lane75=1000 and lane63=0010. Old lane75 and lane63 were
        // already consumed by t90 and t83.
        state.lane63 = t66 & ~(state.lane75 = t155 & t66);
        state.lane59 = t155 & t139;
        int t162 = t60 ^ t155;
        int t163 = t67 & ~t162;
        int t164 = t145 & (t60 ^ t163);
        int t165 = ~t145;
        int t166 = t67 & t162;
        state.lane90 = t155 & t151;
        int t167 = t60 | t155;
        int t168 = t167 ^ t160;
        int t169 = t168 | t145;
        int t170 = t67 & ~t167 ^ t156;
        int t171 = t145 & t170;
        // t66 & ~t155 again, so lane91 and lane63 end the round equal.
        state.lane91 = t66 & t159;
        int t172 = t60 & t159;
        int t173 = t172 | t145;
        int t174 = t67 & ~t172;
        int t175 = (t172 ^ t149) & t165;
        int t176 = t60 ^ t175;
        int t177 = t172 | t155;
        int t178 = t67 & t177;
        int t179 = t145 & (t177 ^ t163);
        // lane20 = t155 | t66 is also kept as t180 for lane13 on the next line that writes it.
        int t180 = state.lane20 = t155 | t66;
        int t181 = t142 & t143;
        int t182 = t116 ^ t132;
        int t183 = (t29 ^ t32) & t33;
        // lane13 = (t155 | t66) & ~t66, which reduces to t155 & ~t66, the same value given to
        // lane59. lane92 is that value OR t151.
        state.lane92 = (state.lane13 = t180 & t139) | t151;
        int t184 = ~t60 & t155;
        int t185 = t67 & t184;
        int t186 = (t184 ^ t149) & t165;
        int t187 = t67 ^ t186;
        state.lane93 = t155 ^ t66;
        int t188 = t106 & t33;
        // lane68's old value was consumed by t82 earlier; the new value is also kept in t189 for
        // the block built from t372 and t362.
        int t189 = state.lane68 = (t148 ^ lane1 & t152) & t131 ^ (t122 ^ t64 & t153) ^ t154 ^ lane34;
        int t190 = t162 ^ t149;
        int t191 = t155 ^ t149;
        int t192 = t146 ^ lane1 & t153;
        int t193 = t75 & ~(t182 ^ ~t192 & t64 ^ t135) ^ (t126 ^ t192 & t64 ^ t119) ^ state.lane94;
        state.lane94 = t193;
        int t194 = ~t181;
        int t195 = t115 ^ t95;
        int t196 = t66 & t193;
        int t197 = lane34 & ~t115;
        int t198 = t115 ^ t36 ^ t183 ^ t102 ^ lane81 & ~(t96 ^ (t27 ^ t197) & t114) ^ state.lane95;
        state.lane95 = t198;
        int t199 = (t3 | t198) & t4;
        int t200 = state.lane96;
        int t201 = t200 | t199;
        int t202 = t3 ^ t201;
        int t203 = ~t200;
        int lane97 = state.lane97;
        int t204 = lane97 & ~(t199 ^ t3 & ~t198 & t203);
        int t205 = t198 & t3;
        int t206 = t3 & ~t205;
        int t207 = t200 | t206;
        int t208 = t198 & t4;
        int t209 = lane97 & ~(t208 ^ t201);
        int t210 = t208 & t203;
        int t211 = lane97 & ~t210;
        int t212 = lane97 & t198;
        int t213 = t198 ^ t3;
        int t214 = lane97 & t213;
        int lane98 = state.lane98;
        int t215 = t200 | t213;
        int t216 = t198 ^ t215 ^ t204 ^ (t202 ^ t214) & lane98;
        int t217 = lane5 & ~t216;
        int t218 = t216 & t2;
        int t219 = lane97 & ~(t3 ^ t215);
        int t220 = lane98 & (t201 ^ t219);
        // The old lane99 is captured in t221 before the new value t234 is stored.
        int t221 = state.lane99;
        int t222 = (t177 ^ t178) & t165;
        int t223 = t184 ^ t186;
        int t224 = t166 ^ t179;
        int t225 = t191 ^ t175;
        int t226 = t172 ^ t166 ^ t161;
        int t227 = t170 ^ t190 & t165;
        int t228 = t168 ^ t158;
        int t229 = t166 ^ t169;
        int t230 = t155 ^ t164;
        int t231 = t100 ^ t105;
        int t232 = t206 ^ t210;
        int t233 = t232 ^ t209 ^ t220;
        int t234 = t233 ^ t217 ^ t221;
        state.lane99 = t234;
        int t235 = t184 ^ t157;
        int t236 = t188 ^ t195;
        int t237 = t184 ^ t174 ^ t173;
        int t238 = ~t225;
        int t239 = ~t176;
        int t240 = ~((t156 ^ t163) & t165);
        int t241 = ~(t235 ^ t171);
        int t242 = t234 & t187;
        int t243 = t155 ^ t235 & t165;
        // Compound assignment: the new lane100 is old lane100 ^ t233 ^ t218, and t244 holds that
        // new value, used later as a mask selecting between pairs of terms.
        int t244 = state.lane100 ^= t233 ^ t218;
        int t245 = t232 ^ t211 ^ lane98 & (t205 ^ t207 ^ t214);
        int lane101 = state.lane101;
        int t246 = t213 ^ t201 ^ t212 ^ ~(t3 ^ t219) & lane98;
        // lane101 accumulates; t247 then pairs with t53 and t286 to build the large t287 to t312
        // family.
        int t247 = t246 ^ lane5 & ~t245 ^ lane101;
        state.lane101 = t247;
        int t248 = ~t53;
        int t249 = t247 & t248;
        int t250 = t53 ^ t249;
        int t251 = t247 & t53;
        int t252 = t53 ^ t251;
        int t253 = ~t150;
        int t254 = t245 & t2 ^ t246 ^ lane81;
        // lane61 was read earlier into a local for t74, t85 and t87, so the overwrite here affects
        // only the next call.
        state.lane61 = t254;
        int t255 = ~t61;
        int t256 = t254 & t255;
        int t257 = t256 | t61;
        int t258 = t254 | t61;
        int t259 = t147 | t258;
        int t260 = t254 ^ t61;
        int t261 = t61 & t254;
        int t262 = ~t254;
        int t263 = t61 & t262;
        state.lane29 = t263 ^ t259;
        int t264 = ~t263;
        int t265 = t61 & t264;
        // t266, the new lane103, is the main input to the final third of the round, along with t49
        // and t200.
        int t266 = t231 ^ lane81 & ((state.lane102 ^ (t97 ^ lane34 & t115)) & t114 ^ t236) ^ state.lane103;
        state.lane103 = t266;
        int lane104 = state.lane104;
        int t267 = t200 | t266;
        int t268 = lane104 ^ t266;
        int lane105 = state.lane105;
        int lane106 = state.lane106;
        int lane107 = state.lane107;
        int t269 = lane107 | lane106 ^ t266 & ~lane105;
        int lane108 = state.lane108;
        int t270 = ~t266;
        int lane109 = state.lane109;
        int t271 = lane107 | lane109 ^ lane108 & t270;
        int t272 = ~state.lane110 & t266 ^ state.lane111;
        int lane112 = state.lane112;
        int t273 = state.lane113 ^ t266 & lane112 | lane107;
        int t274 = ~lane106 & t266 ^ lane105 | lane107;
        int t275 = t266 & lane108 ^ lane108;
        int t276 = ~lane107;
        int t277 = t266 & ~lane39;
        int t278 = t49 & t277;
        int t279 = ~lane109;
        int t280 = t277 & t200;
        int t281 = ~state.lane114 & t266 ^ state.lane115 ^ state.lane116;
        int lane117 = state.lane117;
        int t282 = (t277 ^ t49) & t200 & t279;
        int t283 = t252 & t253;
        int t284 = t178 & t165;
        int t285 = t185 ^ t162;
        // Groups as t281 ^ ((t275 ^ (t275 & t276)) | t54) ^ lane117. t275 ^ (t275 & ~lane107)
        // reduces to t275 & lane107.
        int t286 = t281 ^ (t275 ^ t275 & t276 | t54) ^ lane117;
        state.lane117 = t286;
        int t287 = t53 ^ t286;
        int t288 = t287 ^ t247 | t150;
        int t289 = t247 & ~t287;
        int t290 = t287 ^ t289 | t150;
        int t291 = t286 & t248;
        int t292 = t250 ^ t150 & (t291 ^ t249);
        int t293 = ~t291;
        int t294 = t291 ^ t247 & ~(t286 & t293) | t150;
        int t295 = t247 & t291 & t253;
        int t296 = t247 ^ t291 & t253;
        int t297 = t291 ^ t247;
        int t298 = t250 ^ (t297 | t150);
        int t299 = t287 ^ t247 & t293;
        int t300 = t299 | t150;
        int t301 = t299 ^ t150;
        int t302 = t53 & ~t286;
        int t303 = t286 | t302;
        int t304 = t247 & t303;
        int t305 = t150 & t303;
        int t306 = t291 ^ t304 ^ t150;
        int t307 = t286 ^ t304 | t150;
        int t308 = t247 & t302;
        int t309 = t247 & t286;
        int t310 = t53 & t286;
        int t311 = t310 ^ t247;
        int t312 = (t303 ^ t247 & ~(t286 | t53)) & t253;
        int t313 = (~state.lane118 & t266 ^ state.lane119) & t276;
        int t314 = lane39 ^ t266;
        int t315 = lane109 | t314 ^ t280;
        int t316 = t49 & t266;
        int t317 = lane39 & t266;
        int t318 = t200 | t317 ^ t316;
        int t319 = ~t317;
        int t320 = t49 & t319;
        int t321 = t49 & t317;
        int t322 = (t277 ^ t321) & t203;
        int t323 = t49 & ~(t266 & t319);
        // The result is stored back as lane120 and reused as t324, the mask for the outputs that
        // follow.
        int t324 = state.lane120
                ^ (t314 ^ (t200 | t321) ^ (t317 ^ t320) & t279 ^ (lane97 | t266 ^ t320 ^ (t277 ^ t320) & t203 ^ t282));
        state.lane120 = t324;
        int t325 = t251 ^ t283;
        int t326 = t147 | t263 ^ t324 & t257;
        int t327 = t264 & t324;
        int t328 = t263 ^ t327;
        int t329 = t147 | t328;
        state.lane121 = t327;
        int t330 = t324 & t263;
        int t331 = t61 ^ t330;
        int t332 = t324 & t254;
        int t333 = t260 ^ t332;
        int t334 = t147 | t333;
        state.lane23 = t324 & t260 ^ t259;
        int t335 = (t309 ^ t294) & t324;
        int t336 = t285 ^ t284;
        int t337 = t302 ^ t289 ^ t283;
        int t338 = t302 ^ t304 ^ t312;
        int t339 = t311 ^ t300;
        int t340 = t310 ^ t309 ^ t290;
        int t341 = t291 ^ t308 ^ t307;
        int t342 = t297 ^ t305;
        int t343 = t234 & t228;
        int t344 = t234 & t223;
        int t345 = t191 ^ t222;
        state.lane122 = t324 & t256;
        int t346 = ~t147;
        // Several fields are rebuilt from t61, t254, t324 and t147; lane111, lane60, lane18,
        // lane116 and lane112 were all read earlier, so these writes reach only the next call.
        state.lane123 = t331 ^ t332 & t346;
        state.lane32 = t328 ^ (t147 | t256 ^ t324);
        state.lane111 = t346 & (t263 ^ t330);
        state.lane60 = t147 & ~t324;
        int t347 = t324 & t262;
        int t348 = t61 ^ t347;
        state.lane124 = t333 ^ t348 & t147;
        state.lane125 = t348 ^ t334;
        state.lane126 = t258 ^ t324 & t261 ^ t334;
        state.lane18 = (t147 | t330 ^ t254) ^ (t324 & t255 ^ t254);
        // Uses the local lane112 captured before any write, so old lane112 is XORed into the new
        // value.
        state.lane112 = t65 & (t296 ^ ~t288 & t324) ^ (t301 ^ ~t295 & t324) ^ lane112;
        state.lane116 = (t147 | t265 ^ ~t260 & t324) ^ (t258 ^ t347);
        state.lane127 = t254 ^ t332 ^ t329;
        state.lane83 = t339 ^ t335 ^ (t292 ^ ~t340 & t324) & t65 ^ lane83;
        // lane15 receives the expression, and lane128 receives its bitwise complement. The same
        // complementary pairing is used for lane22 and lane71, lane5 and lane12, lane16 and
        // lane25, and lane137 and lane138, so each pair holds complements after the round.
        state.lane128 = ~(state.lane15 = ~t341 & t324 ^ t338 ^ t65 & ~(t324 & t337 ^ t325) ^ state.lane129);
        state.lane71 = ~(state.lane22 = t65 & ~(t342 ^ ~t298 & t324) ^ (t338 ^ (t306 | t324)) ^ t200);
        int t349 = t272 ^ t269;
        int t350 = t230 ^ t242;
        int t351 = t226 ^ t234 & t241;
        int t352 = t224 ^ t234 & t229;
        int t353 = t227 ^ t234 & t240;
        state.lane130 = t260 ^ t324 ^ t326;
        int t354 = t237 ^ t343;
        int t355 = t243 ^ t344;
        int t356 = state.lane131;
        int t357 = t336 ^ t234 & t239;
        int t358 = t345 ^ t234 & t238;
        int t359 = lane109 | lane39 ^ (t266 ^ t316) & t203;
        int t360 = t49 & t270;
        int t361 = t360 & t203;
        int lane132 = state.lane132;
        // The local lane132 holds the pre-round value; the field itself is replaced only near the
        // end, so this line must stay above that write.
        int t362 = lane132 ^ t266 & ~lane104 ^ t271 ^ (t54 | lane109 ^ t266 & t356 ^ t274) ^ lane36;
        state.lane36 = t362;
        int t363 = ~t189;
        int t364 = (lane108 ^ t266 & ~state.lane133) & t276;
        int t365 = t266 & ~state.lane134;
        int t366 = state.lane135 ^ t365 ^ t313;
        int t367 = state.lane136 ^ (t349 ^ t366 & ~t54);
        state.lane136 = t367;
        state.lane12 = ~(state.lane5 = t351 ^ ~t357 & t367 ^ lane5);
        state.lane25 = ~(state.lane16 = t367 & t350 ^ t353 ^ lane109);
        // The right side reads old lane137 before the inner assignment stores the new one, so
        // lane137 accumulates and lane138 is the complement of the new value.
        state.lane138 = ~(state.lane137 = ~t355 & t367 ^ t352 ^ state.lane137);
        state.lane84 = t367 & t358 ^ t354 ^ lane84;
        // lane139 = t266 ^ t49 ^ t318 is kept in t368 for lane56 in the last chained assignment.
        int t368 = state.lane139 = t266 ^ t49 ^ t318;
        int t369 = lane39 | t266;
        int t370 = t49 & ~t369;
        int t371 = t50 ^ (lane39 ^ t370) & t203 ^ t315;
        int t372 = (lane39 ^ (t277 ^ t370) & t200 ^ t359 | lane97)
                ^ (t317 ^ t370 ^ (t49 & t369 ^ t369 | t200) ^ (t369 ^ t278) & t279) ^ t14;
        state.lane26 = t372;
        int t373 = ~t57;
        int t374 = t372 & t363;
        state.lane113 = t374;
        int t375 = t362 & t363;
        // (t372 & ~t189) ^ (t362 & ~t189) reduces to (t372 ^ t362) & ~t189.
        state.lane140 = t374 ^ t375;
        state.lane105 = t374 ^ t362;
        int t376 = t372 & t373;
        int t377 = t68 ^ t376;
        int t378 = ~t68;
        int t379 = t372 ^ t68;
        int t380 = t57 | t379;
        int t381 = t362 & t372;
        state.lane104 = t381;
        int t382 = t362 & t374;
        // ~t374 & t372 reduces to t372 & t189, so t383 is t362 & ~(t372 & t189); e.g. t362=1111,
        // t372=1100 and t189=1010 give 0111.
        int t383 = ~(~t374 & t372) & t362;
        int t384 = ~t372;
        int t385 = t362 & t384;
        int t386 = state.lane31 = t379 ^ (t57 | t372);
        int t387 = t68 | t372;
        int t388 = t57 | t387;
        int t389 = t387 & t378;
        // t389 = (t68 | t372) & ~t68 reduces to t372 & ~t68, and lane74 is t57 | that. Old lane74
        // was already read by t89.
        int t390 = state.lane74 = t57 | t389;
        int t391 = t189 | t372;
        state.lane141 = t391 ^ t362;
        int t392 = ~t391 & t362;
        state.lane9 = t189 ^ t392;
        state.lane77 = t392;
        state.lane106 = t254 & ~(t391 ^ t375);
        state.lane66 = t374 ^ t385;
        int t393 = t372 & t68;
        int t394 = t68 & ~t393;
        int t395 = t57 | t394;
        int t396 = state.lane3 = t393 ^ t73;
        int t397 = t189 & t384;
        state.lane58 = t397;
        int t398 = t362 & ~t397;
        state.lane114 = t383 ^ t397;
        state.lane118 = t397 ^ t381;
        state.lane65 = t397 ^ t382;
        int t399 = t397 | t372;
        state.lane17 = t399 ^ t382;
        state.lane8 = t254 & (t399 ^ t398);
        state.lane102 = t397 ^ t398;
        state.lane142 = t374 ^ t362 & t397;
        state.lane11 = t397 ^ t385;
        state.lane143 = t397 ^ t362;
        state.lane144 = t189 ^ t381;
        int t400 = t189 ^ t372;
        state.lane145 = t189 ^ t362 & t400;
        state.lane146 = t400 ^ t362;
        state.lane147 = t400 ^ t385;
        int t401 = t68 & t384;
        int t402 = t372 ^ t57;
        // (lane39 | t266) & ~t266 reduces to lane39 & ~t266.
        int t403 = t369 & t270;
        state.lane148 = t403;
        int t404 = ~lane97;
        int t405 = ((t323 ^ (t200 | t403)) & t279 ^ (t266 ^ t360 ^ t322)) & t404 ^ t371 ^ state.lane149;
        state.lane149 = t405;
        int t406 = t145 & ~t405;
        // lane96's old value, t200, has fed many terms above; it becomes t145 & ~t405 only now.
        // lane151 and lane153 receive the same value, and lane150 and lane152 share t410.
        state.lane96 = t406;
        state.lane76 = t145 ^ t405;
        int t407 = t394 ^ t380;
        int t408 = t193 & t194;
        int t409 = t136 & t138;
        int t410 = state.lane150 = t405 | t145;
        state.lane151 = t406;
        state.lane152 = t410;
        state.lane153 = t406;
        state.lane154 = t150 & ~((t145 ^ t406) & t286);
        int t411 = t389 ^ t388;
        int t412 = t394 ^ t395;
        int t413 = t373 & t379;
        int t414 = (lane132 ^ t266 & ~state.lane155 ^ t364 | t54) ^ (t268 ^ t273) ^ lane30;
        // The old lane30 was used in t24, t26, t38 and t41; the new value t414 and its complement
        // t415 drive the remaining writes.
        state.lane30 = t414;
        int t415 = ~t414;
        int t416 = t142 & t415;
        int t417 = t193 | t136 ^ t416;
        int t418 = t144 & t415;
        int t419 = t144 ^ t418;
        state.lane110 = t419;
        int t420 = ~t193;
        int t421 = t136 & (t372 & t378 & t414 ^ t412);
        int t422 = t193 & ~(t66 ^ (t414 | t142));
        int t423 = ~t413;
        int t424 = state.lane115 = t141 & t415;
        int t425 = t136 ^ (t414 | t136);
        state.lane14 = t425 ^ t419 & t420 ^ t244 & ~(t425 ^ t196);
        int t426 = t193 & ~(t414 | t66);
        state.lane156 = (state.lane157 = t424 ^ t426) ^ t244 & (t141 ^ t426);
        // The inner assignment sets lane53 first, and its value is folded into lane155. Old
        // lane155 was read into t414 above, and old lane53 was read into t65.
        state.lane155 = t244 & ~(t136 ^ t426) ^ (t408 ^ (state.lane53 = t142 ^ (t414 | t409)));
        int t427 = t140 ^ t414;
        state.lane21 = t427;
        int t428 = t137 & t415;
        int t429 = t144 ^ t428;
        state.lane119 = t429;
        int t430 = state.lane133 = t429 ^ t417;
        int t431 = state.lane159 = t402 ^ t414 & t377;
        state.lane70 = (state.lane158 = t193 | t414) ^ t244 & (t429 ^ t196);
        state.lane135 = t431 ^ t136 & ((t414 | t380) ^ t401);
        state.lane160 = t411 ^ t414 & t423 ^ t136 & ~(t390 ^ t414 & t401);
        // lane131 is set inside the expression and reused in lane10. Old lane131 was already read
        // into t356, and old lane10 into t7.
        state.lane10 = (state.lane131 = t386 ^ (t401 ^ t376) & t414) ^ t136 & ~(t412 ^ t407 & t415);
        state.lane161 = t396 ^ ~(t394 ^ t413) & t414 ^ t421;
        // lane108 is assigned inside, and that same value starts lane134. The local lane108 kept
        // the old value for t271, t275 and t364.
        state.lane134 = (state.lane108 = (t141 ^ t416) & t420 ^ t427) ^ t244 & ~((t140 ^ t418) & t420 ^ t419);
        state.lane132 = t244 & ~((state.lane64 = t142 ^ (t414 | t140)) ^ t422) ^ (t425 & t420 ^ t427);
        state.lane162 = t430 ^ t244 & ((t66 ^ t66 & t415) & t420 ^ t414);
        state.lane48 = t244 & ~(t418 & t193) ^ (t193 & ~t428 ^ t427);
        // Reduces to t49 & lane39 & ~t266, and is stored as the new lane67 after old lane67 fed
        // t81.
        int t432 = t49 & (lane39 & t270);
        state.lane67 = t432;
        // Innermost first: lane56 is set, lane78 is built from the new lane56, and lane163 becomes
        // lane78 XOR its own old value.
        state.lane163 = (state.lane78 = (state.lane56 = t368 ^ (lane109 | t432 ^ t361)) ^ (t403 ^ (lane109 | t432 ^ t267)) & t404)
                ^ state.lane163;
        // Written last, so the earlier read of old lane79 for lane80 is not affected.
        state.lane79 = t197;
    }
}
