/*
 * Applies a fixed network of bitwise AND, OR, XOR and NOT steps to the int lanes of a shared
 * SpongeState, reading many lanes and writing new values back into them in place. The constructor
 * only keeps the state reference, and transformBlock does all the work on that object, so any
 * holder of the same SpongeState sees the updated lanes afterwards. Many lanes are read early in
 * the round and overwritten later, so statement order is part of the result. No arithmetic is
 * used, so each bit of an output lane depends only on the same bit of the input lanes.
 */
package app.ads2;

public final class BlockMixer implements Permutation
{
  /**
   * The reference is fixed once set, but the lanes behind it are public and mutable, and each
   * transformBlock call rewrites many of them.
   */
  public final SpongeState state;

  /**
   * Keeps the given state object itself, not a copy, so transforms act on the caller's instance.
   * There is no null check, so a null state shows up as a NullPointerException on the first lane
   * read in transformBlock.
   */
  public BlockMixer(final SpongeState spongeState, final MixConfig mixConfig)
  {
    this.state = spongeState;
  }

  // One round of the bitwise mixing network over the state words; the byte arrays are not read or written.
  @Override
  public final void transformBlock(
    final byte[] input,
    final byte[] output)
  {
    // Local alias for the state. Where a lane is both read and overwritten in this round, the read
    // must come before the write, or it picks up the new value instead of the entry value.
    SpongeState st = this.state;
    int t0 = st.lane0 ^ st.lane1;
    int t1 = st.lane2;
    // Cached because st.lane3 is overwritten near the end of the round, while t27 below must use
    // the entry value.
    int lane3 = st.lane3;
    // Per bit, ~t0 & t1 keeps the lane2 bits where lane0 and lane1 agree. For example, t0 = 0b1100
    // and t1 = 0b1010 give 0b0010 in the low four bits. That is then XORed with lanes 3 to 7.
    int t2 =
      ((~t0 & t1) ^ (((st.lane4 ^ lane3) ^ st.lane5) ^ st.lane6)) ^ st.lane7;
    int t3 = st.lane8 ^ t2;
    int lane9 = st.lane9;
    int t4 = lane9 | t3;
    int t5 = st.lane10;
    int t6 = t5 ^ t2;
    int t7 = st.lane11 ^ t6;
    int t8 = ~lane9;
    int lane12 = st.lane12;
    int t9 = ~t2 & t5;
    int t10 = ~lane12;
    int t11 = st.lane13 ^ t9;
    int t12 = lane9 & (t2 ^ (lane12 | t9));
    int t13 = t6 ^ (t9 & t10);
    int t14 = st.lane14;
    int lane15 = st.lane15;
    int t15 = (t11 ^ (((lane12 | t6) ^ t6) | lane9)) ^ (~((t7 & t8) ^ t13) & t14);
    int t16 = t5 | t2;
    int t17 = st.lane16 ^ t16;
    int t18 = ~t5 & t2;
    int t19 =
      (t16 ^ lane12 ^ (lane9 | t13)) ^ (((t17 & t8) ^ ((t2 & ~t18) | lane12)) & t14);
    // The old lane5 is already folded into t2, so overwriting it here leaves the earlier terms
    // unchanged. t20 keeps the new value, and later lanes reuse it through t20 and its complement
    // t190.
    int t20 = st.lane5 = ((t19 ^ (lane15 & t15)) ^ t1);
    st.lane17 = ((t19 ^ ((t15 | lane15) ^ st.lane17)));
    int t21 =
      (((lane12 | t2) ^ t2 | lane9) ^ ((t9 | t2) & t10 ^ t2)) ^ (((t9 ^ t18 & t10) ^ t4) & t14);
    // The old lane18 is saved because the next assignment both replaces it and uses it as its last
    // XOR term.
    int t22 = st.lane18;
    int t23 =
      (t13 ^ t12) ^ (~(t3 ^ (lane9 | t16)) & t14);
    // t24 and t25 (the new lane18 and lane19) are reused heavily later. t25, together with t117
    // and t137, drives the large block of derived lanes.
    int t24 = st.lane18 = (lane15 & t21) ^ t23 ^ t22;
    int t25 = st.lane19 = ((t23 ^ ((t21 | lane15) ^ st.lane19)));
    int t26 = st.lane20;
    int t27 = st.lane21 ^ (lane3 & (~t26));
    // Both lanes are overwritten later in the round, while expressions before and after those
    // writes need their entry values.
    int lane22 = st.lane22;
    int lane23 = st.lane23;
    int t28 = (lane22 & lane23);
    int t29 = (st.lane24 ^ t28) ^ st.lane25;
    int lane26 = st.lane26;
    int t30 = ~t28 & t26;
    int t31 =
      ((st.lane27 ^ t30) ^ (~(st.lane28 ^ (t28 & t26)) & lane26)) ^ st.lane29 ^ st.lane30;
    // Java evaluates the whole right-hand side, including the read of st.lane31, before storing.
    // This makes it an in-place update, and lane33 is read here ahead of its own later overwrite.
    int t32 = st.lane31 =
      ((st.lane33 ^ (((t31 & (~st.lane32)) ^ st.lane31))));
    int t33 = st.lane34 & t31;
    int t34 = st.lane35 =
      ((st.lane36 ^ t33) ^ st.lane35);
    int t35 = ~st.lane37;
    int t36 = st.lane38 =
      st.lane39 ^ ((t35 & t31) ^ st.lane38);
    // Takes the complement of the old lane40 before the next statement replaces it. t38 then
    // carries the new value, and its complement t74 is used later.
    int t37 = ~st.lane40;
    int t38 =
      st.lane40 = st.lane41 ^ ((t37 & t31) ^ lane22);
    int t39 = (~(st.lane42 ^ t30)) & lane26 ^ st.lane43;
    // Reads the old lane44 as its final XOR term and then stores the result back. t40 and its
    // complement t52 feed much of the rest of the round.
    int t40 = (t27 ^ ((t29 & lane26))) & t1 ^ t39 ^ st.lane44;
    st.lane44 = t40;
    int t41 = st.lane45;
    int t42 = t41 ^ t40;
    int lane46 = st.lane46;
    int t43 = lane46 & ~t42;
    int t44 = lane46 & t42;
    int lane47 = st.lane47;
    int t45 = t42 ^ t43;
    int t46 = lane47 & ~t45;
    int t47 = ((t45 ^ lane47));
    int lane48 = st.lane48;
    int t48 = t40 & ~t41;
    int t49 = t48 ^ lane48;
    int t50 = lane47 & ~t49;
    int t51 = lane46 & ~(t40 & ~t48);
    int t52 = ~t40;
    int t53 = lane46 & t52;
    int t54 = lane47 | t41 ^ t53;
    int t55 = t41 & t40;
    int t56 = ~lane47;
    // The entry lane49 is kept here because lane49 is later replaced by t236.
    int t57 = st.lane49;
    int t58 = t57 | t43 ^ t55 & t56;
    int t59 = ~t57;
    int t60 = t55 ^ t53;
    int lane50 = st.lane50;
    int t61 = t49 ^ t60 & t56;
    int t62 = t42 ^ t44;
    int t63 = t40 ^ t51;
    int lane51 = st.lane51;
    int t64 = lane46 & t55;
    int t65 = (t41 ^ t64) & lane47;
    int t66 = t41 & t52;
    int t67 = ~t66;
    int t68 = t48 ^ lane46 & t67 ^ t46 ^ st.lane52;
    // The compound ^= XORs the mix into lane53 and stores it. t69 receives the stored new value,
    // not the old one.
    int t69 = st.lane53 ^= t68 ^ (t50 ^ (lane50 ^ t60 & lane47) & t59) & lane51;
    int t70 = t40 | t41;
    int t71 = t70 ^ t51;
    int t72 = lane46 & ~t70;
    int t73 =
      st.lane28 = (~((lane46 & t66 ^ (t72 & lane47)) ^ (t61 & t59))) & lane51 ^ (t62 ^ ((lane47 & t67)) ^ t58) ^ t26;
    int t74 = ~t38;
    int t75 = st.lane54 ^ t70;
    int t76 = ~(t70 ^ t53) & lane47;
    int t77 =
      st.lane55 =
        t47 ^ ((t54 ^ t71) | t57) ^ ((~((((t48 ^ t72) ^ t76) & t59) ^ ((t75 ^ t65))))) & lane51 ^ st.lane55;
    int t78 =
      st.lane56 =
        (t62 ^ ((lane47 & t40)) | t57) ^ (t71 ^ t65) ^ lane51 & ((t43 ^ (lane47 & ~(t70 ^ t64) ^ ((t63 ^ t76) | t57)))) ^ st.lane56;
    // lane57, lane58 and lane59 are read here before each is rewritten in the derived-lane block
    // below. Moving this statement after those writes would change lane60.
    int t79 =
      st.lane60 =
        (st.lane57 | lane22) ^ st.lane58 ^ st.lane59 ^ st.lane60;
    int t80 = st.lane61;
    int t81 = st.lane62;
    int t82 = t81 & ((t80 ^ ((t79 | t80))));
    int t83 = st.lane63;
    int t84 = ~t79;
    int t85 = t83 & t84;
    int lane64 = st.lane64;
    int t86 = lane64 ^ t85;
    int t87 = lane9 & t84;
    int t88 = t83 ^ t87;
    int lane65 = st.lane65;
    int t89 = lane65 & t88;
    int t90 = lane65 & ~t88;
    int t91 = t80 & ~(t85 & ~lane65);
    int t92 = t41 & t84;
    int t93 = t92 & t52;
    int lane66 = st.lane66;
    int lane67 = st.lane67;
    int t94 = lane67 ^ (t79 | lane66);
    int t95 = st.lane68;
    int lane69 = st.lane69;
    int t96 = t81 & ~(lane69 ^ t95 & t84);
    int t97 =
      t80 & (t86 ^ lane65 & ~(t5 ^ lane64 & t84));
    int lane70 = st.lane70;
    int t98 =
      lane70 ^ (t79 | t5);
    int t99 = lane65 & ~(t5 ^ t85);
    int lane71 = st.lane71;
    int t100 = t79 | lane67;
    int t101 = t80 ^ t100;
    int t102 = ((lane71 ^ ((t81 | t101)))) & t52;
    int t103 = ~t81;
    int t104 =
      t94 ^ (~(t41 ^ (lane66 & t84)) & t81) | t40;
    int t105 = st.lane72 | t79;
    int t106 = t83 ^ t105;
    int t107 = t5 ^ t79;
    int t108 = ((t95 ^ t92)) & t81 ^ lane71;
    int t109 = (st.lane73 | t79) ^ t80;
    int t110 = t105 ^ lane64;
    int t111 = t40 | (lane71 ^ lane71 & t84) & t103;
    int t112 = (~(st.lane74 ^ t87)) & lane65;
    int t113 = lane9 ^ t79;
    int t114 = t113 ^ st.lane75;
    int t115 =
      ((lane71 | t79) ^ st.lane76) | t40;
    int lane77 = st.lane77;
    int t116 =
      (~(st.lane78 & t84 ^ t5)) & lane65;
    int t117 = (t115 ^ t109 | lane77) ^ (lane69 ^ t79 ^ t96 ^ t104) ^ st.lane79;
    st.lane79 = t117;
    int t118 = ~t117;
    int t119 = t25 & t118;
    int t120 = st.lane80 ^ t79;
    int t121 = lane65 & t120;
    int t122 = t106 ^ t121;
    int t123 = t117 | t25;
    int t124 = st.lane81;
    // The old lane82 is saved so the assignment below can XOR it into the new lane82 that replaces
    // it.
    int t125 = st.lane82;
    int t126 = t110 ^ t90;
    int t127 = t79 ^ t82;
    int t128 = st.lane82 = t125 ^ (t107 ^ t116 ^ t80 & (t113 ^ t121) ^ (t122 ^ t80 & ~t122) & ~t124);
    int t129 = t100 & t52;
    int t130 = ~lane77;
    int t131 = lane9 ^ (t79 | t83);
    int t132 = ~(t131 ^ st.lane83) & t80;
    int t133 = lane67 ^ t100 ^ t93 | lane77;
    int t134 = (~(lane64 ^ ~(lane9 | t79) & lane65) & t80 ^ t5 | t124) ^ (t114 ^ t97) ^ st.lane84;
    st.lane84 = t134;
    int t135 = ~t134;
    int t136 = st.lane29 = t36 & t135;
    st.lane54 = t134 ^ t36;
    int t137 = t131 ^ t99 ^ t91 ^ (~(t120 | lane65) & t80 ^ (t88 ^ lane65 & t84) | t124) ^ st.lane85;
    st.lane85 = t137;
    int t138 = t137 & t118;
    int t139 = ~t25;
    // From here many lanes become fixed per-bit functions of t25, t117 and t137. Take one bit with
    // t25=0, t137=1 and t117=0. Then t139=1, t140=1 and t118=1, so lane64 becomes 1. Meanwhile
    // t142=1, which gives lane57 = t137 ^ t142 = 0.
    int t140 = t137 & t139;
    int t141 = t140 & t118;
    st.lane64 = t141;
    int t142 = t117 | t137;
    st.lane57 = t137 ^ t142;
    int t143 = t25 ^ t137;
    int t144 = t143 & t118;
    st.lane80 = t143 ^ t138;
    st.lane43 = t25 ^ (t117 | t143);
    st.lane39 = t137 ^ t123;
    st.lane76 = t140 ^ t142;
    st.lane75 = t137 ^ t117;
    int t145 = t25 | t137;
    st.lane41 = t145;
    st.lane69 = t145 ^ t119;
    int t146 = t117 | t145;
    st.lane52 = t140 ^ t146;
    st.lane59 = t145 ^ t141;
    st.lane48 = t145 ^ t138;
    int t147 = ~t137;
    st.lane71 = t145 & t147 ^ t123;
    st.lane50 = t146;
    st.lane25 = t142;
    int t148 = t25 & t147;
    int t149 = t148 & t118;
    st.lane1 = t25 ^ t149;
    st.lane34 = t148 ^ t138;
    st.lane174 = t145 ^ t149;
    st.lane74 = t148 ^ t144;
    int t150 = t25 & t137;
    st.lane78 = t150 ^ t144;
    st.lane66 = t150 ^ t123;
    st.lane58 = t150 ^ t141;
    st.lane11 = t25 ^ (t117 | t150);
    int t151 = (t127 ^ t129) & t130;
    st.lane24 = ~t150 & t137;
    int t152 = lane67 & t84;
    int t153 = t41 ^ t152;
    // st.lane90 is read here before it is overwritten a few statements later with t163 | t20.
    int t154 = lane77 | t108 ^ (st.lane90 ^ t153) & t52;
    int t155 = t153 ^ t101 & t103 ^ t102 ^ t133 ^ st.lane86;
    st.lane86 = t155;
    int t156 = ~t155;
    int t157 = t137 & t156;
    st.lane36 = t69 & t156;
    // The entry lane87 is kept here because t201 uses it again after lane87 itself has been
    // rewritten.
    int t158 = st.lane87;
    int t159 = t132 ^ t126 ^ (t124 | t80 & (t83 ^ lane70 & t84 ^ t112) ^ (t98 ^ t89)) ^ t158;
    st.lane37 = t159;
    int t160 = t38 | t159;
    int t161 = t159 & t74;
    int t162 = st.lane23 = t151 ^ ((t40 | t79 ^ t152 & t103) ^ st.lane88) ^ lane23;
    int t163 = t154 ^ (t109 ^ (t80 ^ t92) & t103 ^ t111) ^ st.lane89;
    st.lane89 = t163;
    st.lane90 = t163 | t20;
    int t164 = st.lane91;
    int t165 = ~lane22;
    int t166 = t1 & (t164 & t165 ^ st.lane92) ^ st.lane93 ^ st.lane94;
    st.lane94 = t166;
    int t167 = st.lane95;
    int t168 = t167 ^ t166;
    int t169 = t73 | t159;
    int lane96 = st.lane96;
    int t170 = t166 & ~lane96;
    int t171 = lane51 & t170;
    int t172 = st.lane97;
    int lane98 = st.lane98;
    int t173 = lane98 & (t172 ^ lane51 & ~t170);
    int lane99 = st.lane99;
    int t174 = lane99 ^ t170;
    int t175 = lane51 & t174;
    int t176 = lane98 & (lane51 | t174);
    int t177 = t166 & lane96;
    int lane100 = st.lane100;
    int t178 = lane51 & (lane100 ^ t177);
    int t179 = lane51 & ~(lane99 ^ t177);
    int t180 = t172 ^ t166;
    int t181 = t172 ^ ~st.lane101 & t166;
    int t182 = t57 | t180 ^ lane51 & (lane96 ^ t166 & ~lane99) ^ (t180 & ~lane51 ^ t181) & lane98;
    int t183 = st.lane102;
    int t184 = (t166 & ~t183 ^ t171 ^ ~(lane100 ^ t170 ^ t178) & lane98) & t57;
    int t185 = t183 ^ ~t167 & t166;
    int lane103 = st.lane103;
    // Compound update of lane104. t186 holds the new value and gates several later lanes through
    // AND.
    int t186 = st.lane104 ^= t168 ^ t175 ^ t173 ^ t57 & ~(~(lane103 ^ t185) & lane98);
    int t187 = t174 ^ lane51 & ~(lane96 ^ t177) ^ lane98 & ~(lane51 & (t172 ^ t170));
    int t188 = (t181 ^ lane51 & (lane96 ^ t166) ^ (t185 ^ t178) & lane98) & t57 ^ t187 ^ st.lane105;
    st.lane105 = t188;
    int t189 = t188 & t135;
    st.lane67 = t189;
    st.lane72 = ~t189 & t188 ^ t36;
    // The inner assignment runs first: lane33 becomes t20 | t188, and that same value is ORed with
    // t163 to form lane95.
    st.lane95 = t163 | (st.lane33 = t20 | t188);
    int t190 = ~t20;
    // lane103 is set to t188 & ~t20 first, and then lane93 becomes ~lane103 & t188, which per bit
    // equals t188 & t20. With t188=1 and t20=1, lane103=0 and lane93=1. With t20=0, lane103=1 and
    // lane93=0.
    st.lane93 = ~(st.lane103 = t188 & t190) & t188;
    int t191 = ~t188;
    int t192 = t36 & t191;
    int t193 = t188 & t134;
    st.lane102 = t193 ^ t192;
    st.lane97 = t20 ^ t188;
    int t194 = t36 & t188;
    st.lane68 = t189 ^ t194;
    st.lane0 = t193 ^ t194;
    int t195 = t134 & t191;
    st.lane27 = (t195 | t188) ^ t36;
    st.lane101 = t36 & t193 ^ t195;
    st.lane16 = t195 ^ t194;
    st.lane92 = t189 ^ t192;
    st.lane13 = (st.lane106 = t20 & t191) | t188;
    int t196 = t134 ^ t188;
    st.lane4 = t196;
    st.lane8 = t36 & ~t196 ^ t196;
    int t197 = t36 & t196;
    st.lane107 = t196 ^ t197;
    st.lane6 = t196 ^ t192;
    st.lane108 = t188 ^ t197;
    st.lane109 = t134 ^ t194;
    st.lane110 = t20 & t188;
    int t198 = st.lane111 = t187 ^ t182 ^ st.lane111;
    int t199 = t179 ^ (t166 & st.lane112 ^ lane96) ^ t176 ^ t184 ^ st.lane113;
    st.lane113 = t199;
    int t200 = ~t157;
    // Reads lane114, lane115 and lane116 at their entry values. All three are rewritten later in
    // the round, so t201 must be formed before those writes.
    int t201 = t39 ^ ((t26 | t158 & lane22 ^ st.lane114) ^ st.lane115) & ~t1 ^ st.lane116;
    int t202 = st.lane117;
    int t203 = ~t202;
    int t204 = st.lane118;
    int t205 = t201 & t203;
    int t206 = st.lane119 & t201 ^ st.lane120;
    int lane121 = st.lane121;
    int t207 = ~t206 & lane121;
    int t208 = ~st.lane122 & t201 ^ st.lane123;
    st.lane123 = (t205 ^ t202) & t204;
    int t209 = ~(~st.lane124 & t201 ^ st.lane125) & lane121;
    int t210 = st.lane126 & ~t201;
    int t211 = ~t204;
    st.lane125 = t201 & t211;
    int t212 = t201 & t202;
    int t213 = t204 | t205;
    int lane127 = st.lane127;
    int lane128 = st.lane128;
    int t214 = lane128 ^ t201 & ~lane127;
    int t215 = st.lane129 & t201;
    int t216 = ~(st.lane130 ^ t215) & lane121;
    int t217 = ~(~st.lane131 & t201 ^ st.lane132) & lane121;
    int lane133 = st.lane133;
    int t218 = lane128 ^ (lane133 | t201);
    int t219 = st.lane134;
    int t220 = t202 ^ t212;
    // In-place update of lane135. It also reads lane136, which is replaced a few steps later by
    // t234.
    st.lane135 = t217 ^ t208 ^ lane15 & ~(st.lane136 ^ lane121 & (t219 ^ t201 & lane128)) ^ st.lane135;
    int t221 = (~st.lane137 & t201 ^ lane133) & lane121;
    int lane138 = st.lane138;
    int t222 = t200 & t199;
    int t223 = ~lane138 & t201 ^ t219 ^ t207 ^ lane15 & ~(st.lane139 ^ t215) ^ st.lane140;
    st.lane140 = t223;
    int t224 = t223 ^ t137;
    int t225 = t224 & t156;
    int t226 = t155 | t224;
    int t227 = t224 ^ t226;
    int t228 = t137 & ~t223;
    int t229 = t223 & t147;
    // These four values combine t223, t137, t155, t199 and t32, and are then mixed with t78 into
    // lanes 141, 136, 65 and 49.
    int t230 = t223 ^ t226 ^ ~((t223 | t137) ^ t225) & t199 ^ (t32 | t228 ^ t229 & t156 ^ t199 & ~t228);
    int t231 = ~t32;
    int t232 = (t228 & t156 ^ t199 & ~t229) & t231 ^ (t229 ^ (t155 | t228) ^ ~(t223 ^ t225) & t199);
    int lane141 = st.lane141;
    int t233 = t137 & t223 ^ (t155 | t223) ^ (t223 & t156 ^ t224) & t199 ^ (t32 | t228 ^ t227 & t199);
    st.lane141 = (t78 | t232) ^ t233 ^ lane141;
    int t234 = st.lane136 = t232 & t78 ^ t233 ^ lane121;
    int t235 = t222 ^ (t137 ^ t225) ^ (t32 | t229 ^ t227 & ~t199);
    st.lane65 = t230 & ~t78 ^ t235 ^ lane65;
    int t236 = t235 ^ t78 & ~t230 ^ t57;
    st.lane49 = t236;
    int t237 = t214 ^ t221 ^ lane15 & ~(~lane128 & t201 ^ st.lane142 ^ t209) ^ st.lane143;
    st.lane143 = t237;
    st.lane124 = t237 | t136;
    // In this chained assignment, lane137 becomes t237 & t156. That value ANDed with t69 is stored
    // in both lane142 and lane128, and the entry lane128 survives only in the local copy taken
    // earlier.
    st.lane128 = st.lane142 = (st.lane137 = t237 & t156) & t69;
    st.lane134 = (t69 | t237) & t231;
    int t238 = t155 | t237;
    st.lane132 = t69 & ~t238;
    st.lane129 = t69 & t238;
    int t239 = lane15 & ~(t210 ^ ~(t201 & lane127 ^ st.lane144) & lane121) ^ (t218 ^ t216) ^ st.lane145;
    st.lane145 = t239;
    int t240 = ~t128;
    int t241 = ~t24;
    int t242 = t239 | t198;
    int t243 = t25 & ((t128 | t242) ^ t242);
    int t244 = t242 & t240;
    int t245 = t239 ^ t244;
    int t246 = t25 & t245;
    int t247 = t245 & t139;
    int t248 = ~t198;
    int t249 = t128 | t242 & t248;
    int t250 = t249 | t25;
    int t251 = t248 & t239 & t240;
    int t252 = t198 ^ t251;
    int t253 = t239 & t240;
    st.lane130 = t253;
    int t254 = t239 ^ t198;
    int t255 = t254 & t240;
    int t256 = t25 | t255;
    int t257 = t255 & t139;
    int t258 = t249 ^ t239;
    int t259 = t254 ^ t251;
    int t260 = t34 | t25 & t259;
    int t261 = t239 ^ t253;
    int t262 = t239 & t198;
    int t263 = t262 ^ t128;
    int t264 = ~t34;
    int t265 = t198 & ~t239;
    // t124 is the entry lane81, saved earlier, so lane81 is updated by XOR with its own previous
    // value.
    st.lane81 = t25 & ~t259 ^ t258 ^ (t258 ^ (t254 ^ t244) & t139 | t34) ^ t77 & (t265 & t240 ^ t250) ^ t124;
    int t266 = t77 & ~(t261 ^ t243 ^ (t261 ^ t265 & t139) & t264)
      ^ ((t263 ^ t246) & t264 ^ (t254 ^ t25 & ~(t265 ^ (t128 | t198 & ~t262)))) ^ t41;
    st.lane45 = t266;
    st.lane112 = t266 & t236;
    int t267 = st.lane42 = t266 & ~t236;
    int t268 = t220 & t211;
    st.lane20 = t236 ^ t267;
    int t269 = st.lane146 = t77 & ~(t263 ^ (t265 ^ t244) & t139 ^ (t262 ^ t261 & t139) & t264)
      ^ ((t34 | t128 ^ (t242 ^ (t128 | t239) | t25)) ^ (t254 ^ t247)) ^ st.lane146;
    st.lane96 = t77 & ((t128 ^ t25 & ~(t265 ^ t128) | t34) ^ (t252 ^ t257)) ^ (t258 ^ t256 ^ t260) ^ lane96;
    // Reads lane147, lane148 and lane149 at entry. Each is rewritten from t270 below, so this
    // statement must stay ahead of those writes.
    int t270 = t1 & ~(st.lane147 & t165 ^ st.lane148) ^ st.lane149 ^ st.lane150;
    st.lane150 = t270;
    int t271 = t270 ^ t212 | t204;
    int t272 = t201 & t270;
    int t273 = t202 & t270;
    int t274 = ~t273;
    int t275 = t270 & t274;
    int t276 = t275 ^ ~t275 & t201 | t204;
    int t277 = t201 & t274;
    int t278 = t270 ^ t201 & t273;
    int lane151 = st.lane151;
    int t279 = t270 & t203;
    int t280 = t201 & t279;
    int t281 = t279 ^ t280;
    st.lane147 = ~(t281 ^ t204 & t274) & lane151;
    st.lane21 = ~(t281 & t211 ^ lane151 & ~(t202 ^ t280 ^ t213)) & lane121;
    int t282 = t273 ^ t280;
    st.lane87 = ~(t282 ^ t204 & t273) & lane151 ^ (t278 ^ (t273 ^ t277) & t211);
    int t283 = t202 ^ t270;
    int t284 = st.lane149 = t201 & ~t283;
    st.lane148 = t283 ^ t201 ^ t276;
    st.lane119 = t279 ^ t284 ^ t204;
    st.lane115 = ~(t283 ^ t277 ^ t268 ^ lane151 & (t278 ^ t213)) & lane121;
    // The inner assignment stores t270 | t202 into lane22 partway through the expression. The
    // final XOR uses the cached entry lane26, which is then replaced by t285.
    int t285 = lane151 & (t204 & ~t270 ^ t282) ^ ((st.lane22 = t270 | t202) ^ t277 ^ t270 & t211)
      ^ (~(t271 ^ (t279 ^ t272)) & lane151 ^ (t278 ^ t204 & ~t282)) & lane121 ^ lane26;
    st.lane26 = t285;
    int t286 = ~t73;
    int t287 = t285 & t286;
    int t288 = t38 | t285 ^ t287;
    int t289 = t285 ^ t128;
    st.lane122 = t289;
    int t290 = t239 & t289;
    int t291 = st.lane2 = t128 ^ t290;
    int t292 = t289 ^ t239;
    int t293 = t239 & t285;
    int t294 = ~(t128 | t285) & t239 & t241;
    int t295 = t285 & t128;
    int t296 = t295 ^ t239 & t295;
    // lane144 was already read when t239 was formed, so nothing later in this round sees this new
    // value.
    st.lane144 = t162 | t186 & ~(t296 ^ (t24 | t289));
    int t297 = t296 & t241;
    int t298 = t24 | t295;
    int t299 = t186 & ~(t291 ^ t295 & t241);
    int t300 = t285 & ~t159;
    st.lane91 = t300;
    int t301 = (t300 ^ t73) & t74;
    int t302 = t73 | t300;
    int t303 = t159 | t300;
    int t304 = t303 ^ t73;
    st.lane152 = t304;
    int t305 = t38 | t304;
    int t306 = ~t162;
    int t307 = t73 | t285;
    int t308 = ~t285;
    int t309 = t128 & t308;
    int t310 = t239 & t309 & t241;
    st.lane153 = t24 & t309;
    int t311 = t128 & ~t309;
    int t312 = st.lane133 = t290 ^ t311;
    st.lane154 = t24 | t289 ^ t239 & ~t311;
    int t313 = t186 & ~(t239 & t308 ^ t297) ^ (t292 ^ t298) ^ (t299 ^ (t309 ^ t294)) & t306 ^ t204;
    st.lane114 = t313;
    int t314 = ~t234;
    int t315 = st.lane138 = t313 & t314;
    int t316 = t313 & t234;
    st.lane139 = t234 ^ t316;
    st.lane155 = t234 ^ t315;
    int t317 = t285 ^ t159;
    int t318 = t317 ^ t287;
    int t319 = t162 | t318 & t74;
    int t320 = t159 & t308;
    int t321 = (t73 | t320) ^ t160;
    int t322 = t320 ^ t287;
    st.lane30 = (t162 | t322 ^ t288) ^ (t317 ^ t73 ^ t161) ^ t20 & ~(t321 ^ t321 & t306) ^ t31;
    int t323 = t303 & t286;
    int t324 = t311 ^ t293;
    int t325 = t286 & t300;
    int t326 = t300 ^ t302 ^ t301;
    int t327 = t73 & t74;
    int t328 = st.lane156 = t318 ^ t38 & ~(t320 ^ t73) ^ (t162 | t38 & ~t322);
    int t329 = t159 & ~t320;
    // t190 is ~t20, so the bracketed term is kept only at bits where t20 is 0, before it is XORed
    // with t328 and t201.
    int t330 = (t323 ^ t38 & (t329 ^ t169) ^ (t323 ^ t305) & t306) & t190 ^ t328 ^ t201;
    st.lane116 = t330;
    int t331 = ~t330;
    st.lane157 = t234 & t331 ^ t316;
    int t332 = t330 ^ t234;
    st.lane158 = t332;
    int t333 = t313 & t332;
    st.lane70 = t330 ^ t333;
    st.lane63 = t234 ^ t333;
    st.lane131 = t269 & t331;
    int t334 = ~(st.lane159 = t330 & t234);
    int t335 = ~(t234 & t334) & t313;
    st.lane32 = t269 & t330;
    int t336 = t330 | t234;
    st.lane83 = t336;
    int t337 = t313 & t336;
    st.lane160 = t332 ^ t337;
    st.lane161 = t336 ^ t316;
    int t338 = st.lane162 = ~t336 & t313;
    st.lane163 = t234 ^ t337;
    st.lane164 = t336 ^ t313;
    st.lane165 = t336 ^ t313 & t334;
    st.lane166 = ~(t336 & t314) & t313;
    st.lane167 = t338 ^ t330;
    int t339 = t330 & t314;
    st.lane3 = t339 ^ t333;
    int t340 = st.lane168 = t313 & t339;
    st.lane120 = t339 ^ t335;
    st.lane169 = t336 ^ t340;
    int t341 = (t329 ^ t307) & t74;
    st.lane170 = t162 | t320 ^ t323 ^ t341;
    // lane7 was folded into t2 at the start of the round, and its new value ends with an XOR of
    // t2.
    st.lane7 = t20 & ((t162 | t73 ^ t341) ^ t326) ^ (t320 ^ t325 ^ t327 ^ t319) ^ t2;
    int t342 = t285 & t240;
    st.lane171 = t342;
    int t343 = t239 & t342 ^ t342;
    int t344 = ~t342 & t239;
    int t345 = t128 | t342;
    st.lane88 = t186 & ((st.lane172 = t239 ^ t345) ^ t310);
    st.lane173 = t312 ^ (t345 ^ t344) & t241;
    st.lane127 = t345 ^ t253 & t241;
    // The nested assignments run innermost first: lane73, then lane126, then lane62. The entry
    // lane62 survives in t81, which is XORed into the result.
    st.lane62 = (st.lane126 = (st.lane73 = t289 ^ (t342 ^ t344) & t24) ^ t186 & ~t343)
      ^ (t162 | t343 ^ t186 & (t324 ^ (t24 | t342))) ^ t81;
    // The entry lane100 was cached in a local earlier, so this final write does not affect any
    // term computed above.
    st.lane100 = t304 ^ (t38 | t300 ^ t287);
  }
}
