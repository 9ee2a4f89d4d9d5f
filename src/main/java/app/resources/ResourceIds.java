/*
 * Holds fixed tables of int ids grouped into arrays, plus int constants that give positions inside
 * those arrays. Nothing here computes anything: a caller pairs an array with one of the position
 * constants and reads array[position] to get a single id. Each array lists its ids in strictly
 * ascending order with no id twice. The same id can sit at different positions in different
 * arrays, so a position constant only has meaning together with the array it indexes. The class is
 * abstract and every member is static, so it is read through the class name and holds no
 * per-instance state.
 */
package app.resources;

/**
 * Attribute id arrays, and the positions of single attributes within those arrays.
 */
public abstract class ResourceIds {

/**
 * Every res_ constant is a compile-time constant, so the Java compiler copies its value into each
 * class that reads it. Editing a value here therefore has no effect on callers until they are
 * recompiled too. The constants are ordered by name in character order, capitals before lower
 * case, not by value or by array. Neighbours in this list need not index the same array.
 */
public final static int res_A=22;
public final static int res_A0=0;
public final static int res_A1=1;
public final static int res_A2=2;
/**
 * res_A3 holds 0, the same value as res_A0 above and many constants below. Equal values are
 * positions in different arrays, not the same attribute. Two such constants cannot both be case
 * labels in one switch, since Java rejects duplicate case constants.
 */
public final static int res_A3=0;
public final static int res_A4=3;
public final static int res_A6=4;
public final static int res_A7=30;
public final static int res_A8=23;
/**
 * The values from here through res_Z9, plus res_aa and res_ba, lie between 45 and 74. Only
 * res_arr_G8, with 75 entries, has positions that high. The next longest array, res_arr_B0, stops
 * at index 41, so indexing any other array with these values throws
 * ArrayIndexOutOfBoundsException.
 */
public final static int res_A9=45;
public final static int res_B=23;
public final static int res_B1=2;
public final static int res_B2=3;
public final static int res_B3=1;
public final static int res_B4=4;
public final static int res_B5=1;
public final static int res_B6=5;
public final static int res_B7=31;
public final static int res_B8=24;
public final static int res_B9=46;
public final static int res_C=24;
public final static int res_C0=0;
public final static int res_C1=3;
public final static int res_C2=4;
public final static int res_C3=2;
public final static int res_C5=2;
public final static int res_C6=6;
public final static int res_C7=32;
public final static int res_C8=25;
public final static int res_C9=47;
public final static int res_D=25;
public final static int res_D0=1;
public final static int res_D1=4;
public final static int res_D2=5;
public final static int res_D3=3;
public final static int res_D4=0;
public final static int res_D5=3;
public final static int res_D6=7;
public final static int res_D7=33;
public final static int res_D8=26;
public final static int res_D9=48;
public final static int res_E=26;
public final static int res_E0=3;
public final static int res_E2=6;
public final static int res_E3=4;
public final static int res_E4=1;
public final static int res_E5=4;
public final static int res_E6=8;
public final static int res_E7=34;
public final static int res_E9=49;
public final static int res_F=27;
public final static int res_F0=4;
public final static int res_F1=0;
public final static int res_F3=5;
public final static int res_F4=2;
public final static int res_F5=5;
public final static int res_F6=9;
public final static int res_F7=35;
public final static int res_F8=0;
public final static int res_F9=50;
public final static int res_G0=5;
public final static int res_G1=1;
public final static int res_G2=0;
public final static int res_G3=6;
public final static int res_G5=6;
public final static int res_G7=36;
public final static int res_G9=51;
public final static int res_H=1;
public final static int res_H0=6;
public final static int res_H2=1;
public final static int res_H3=7;
public final static int res_H5=7;
public final static int res_H6=0;
public final static int res_H7=37;
public final static int res_H8=0;
public final static int res_H9=52;
public final static int res_I=2;
public final static int res_I0=7;
public final static int res_I1=0;
public final static int res_I2=2;
public final static int res_I3=8;
public final static int res_I4=0;
public final static int res_I5=8;
public final static int res_I6=1;
public final static int res_I7=38;
public final static int res_I8=1;
public final static int res_I9=53;
public final static int res_J=3;
public final static int res_J0=8;
public final static int res_J1=1;
public final static int res_J2=3;
public final static int res_J3=9;
public final static int res_J4=1;
public final static int res_J5=9;
public final static int res_J6=2;
public final static int res_J7=39;
public final static int res_J8=2;
public final static int res_J9=54;
public final static int res_K=4;
public final static int res_K0=9;
public final static int res_K1=2;
public final static int res_K2=4;
public final static int res_K4=2;
public final static int res_K5=10;
public final static int res_K6=3;
public final static int res_K7=40;
public final static int res_K8=3;
public final static int res_K9=55;
public final static int res_L=5;
public final static int res_L0=10;
public final static int res_L2=5;
public final static int res_L3=0;
public final static int res_L4=3;
public final static int res_L5=11;
public final static int res_L6=4;
public final static int res_L8=4;
public final static int res_L9=56;
public final static int res_M=6;
public final static int res_M0=11;
public final static int res_M2=6;
public final static int res_M3=1;
public final static int res_M4=4;
public final static int res_M5=12;
public final static int res_M6=5;
public final static int res_M8=5;
public final static int res_M9=57;
public final static int res_N=7;
public final static int res_N0=12;
public final static int res_N2=7;
public final static int res_N3=2;
public final static int res_N5=13;
public final static int res_N6=6;
public final static int res_N7=0;
public final static int res_N8=6;
public final static int res_N9=58;
public final static int res_O=8;
public final static int res_O0=13;
public final static int res_O2=8;
public final static int res_O3=3;
public final static int res_O4=0;
public final static int res_O5=14;
public final static int res_O6=9;
public final static int res_O7=1;
public final static int res_O8=7;
public final static int res_O9=59;
public final static int res_P=9;
public final static int res_P0=14;
public final static int res_P2=9;
public final static int res_P3=4;
public final static int res_P4=1;
public final static int res_P5=15;
public final static int res_P6=10;
public final static int res_P7=2;
public final static int res_P8=8;
public final static int res_P9=60;
public final static int res_Q=10;
public final static int res_Q0=15;
public final static int res_Q1=0;
public final static int res_Q2=10;
public final static int res_Q3=5;
public final static int res_Q4=2;
public final static int res_Q5=16;
public final static int res_Q7=3;
public final static int res_Q8=9;
public final static int res_Q9=61;
public final static int res_R=11;
public final static int res_R0=16;
public final static int res_R1=1;
public final static int res_R2=11;
public final static int res_R3=6;
public final static int res_R4=3;
public final static int res_R5=17;
public final static int res_R6=2;
public final static int res_R7=4;
public final static int res_R8=10;
public final static int res_R9=62;
public final static int res_S=12;
public final static int res_S0=17;
public final static int res_S2=12;
public final static int res_S3=7;
public final static int res_S4=4;
public final static int res_S5=18;
public final static int res_S6=3;
public final static int res_S7=5;
public final static int res_S8=11;
public final static int res_S9=65;
public final static int res_T=13;
public final static int res_T0=18;
public final static int res_T1=0;
public final static int res_T2=13;
public final static int res_T3=11;
public final static int res_T4=5;
public final static int res_T5=19;
public final static int res_T6=4;
public final static int res_T7=6;
public final static int res_T8=12;
public final static int res_T9=66;
public final static int res_U=14;
public final static int res_U0=19;
public final static int res_U1=1;
public final static int res_U2=14;
public final static int res_U3=12;
public final static int res_U4=6;
public final static int res_U5=20;
public final static int res_U6=5;
public final static int res_U7=7;
public final static int res_U8=13;
public final static int res_U9=67;
public final static int res_V=15;
public final static int res_V0=20;
public final static int res_V1=2;
public final static int res_V2=15;
public final static int res_V4=7;
public final static int res_V5=21;
public final static int res_V6=6;
public final static int res_V7=8;
public final static int res_V8=14;
public final static int res_V9=68;
public final static int res_W0=21;
public final static int res_W1=3;
public final static int res_W2=16;
public final static int res_W3=0;
public final static int res_W4=8;
public final static int res_W5=22;
public final static int res_W7=9;
public final static int res_W8=15;
public final static int res_W9=69;
public final static int res_X0=22;
public final static int res_X1=4;
public final static int res_X2=17;
public final static int res_X3=1;
public final static int res_X4=9;
public final static int res_X5=23;
public final static int res_X6=0;
public final static int res_X8=16;
public final static int res_X9=70;
public final static int res_Y=0;
public final static int res_Y0=23;
public final static int res_Y1=5;
public final static int res_Y2=18;
public final static int res_Y3=2;
public final static int res_Y4=10;
public final static int res_Y5=24;
public final static int res_Y6=2;
public final static int res_Y7=0;
public final static int res_Y8=17;
public final static int res_Y9=71;
public final static int res_Z=2;
/**
 * res_Z0 is 24, so it is in range only for arrays of at least 25 entries: res_arr_d, res_arr_a0
 * (whose last index is exactly 24), res_arr_B0, res_arr_L1, res_arr_A5, res_arr_u6, res_arr_W6,
 * res_arr_c8 and res_arr_G8. Against res_arr_F2 or res_arr_a5, which have 24 entries each, it is
 * one past the end.
 */
public final static int res_Z0=24;
public final static int res_Z1=6;
public final static int res_Z2=19;
public final static int res_Z3=3;
public final static int res_Z4=11;
public final static int res_Z5=25;
public final static int res_Z6=3;
public final static int res_Z8=18;
public final static int res_Z9=72;
public final static int res_a1=25;
public final static int res_a2=7;
public final static int res_a3=21;
public final static int res_a4=4;
public final static int res_a6=26;
public final static int res_a7=4;
public final static int res_a8=0;
/**
 * res_a9 through res_z9 step up by one from 19 to 44, and res_A9 picks up at 45. These values are
 * plain literals, so shifting an array's entries never updates them. After an id is inserted,
 * every constant at or past the insertion point has to be raised by hand.
 */
public final static int res_a9=19;
/**
 * res_aa (73) and res_ba (74) are the two highest values here. 74 is the last valid index of
 * res_arr_G8, whose entry there is 2130969953; at 73 it holds 2130969952.
 */
public final static int res_aa=73;
public final static int res_b0=0;
public final static int res_b1=26;
public final static int res_b2=8;
public final static int res_b3=22;
public final static int res_b4=6;
public final static int res_b5=0;
public final static int res_b6=27;
public final static int res_b7=5;
public final static int res_b9=20;
public final static int res_ba=74;
public final static int res_c0=1;
public final static int res_c1=27;
public final static int res_c2=9;
public final static int res_c3=23;
public final static int res_c4=7;
public final static int res_c5=1;
public final static int res_c6=28;
public final static int res_c7=6;
public final static int res_c9=21;
public final static int res_d0=2;
public final static int res_d1=28;
public final static int res_d2=10;
public final static int res_d4=8;
public final static int res_d5=2;
public final static int res_d6=29;
public final static int res_d7=7;
public final static int res_d8=0;
public final static int res_d9=22;
public final static int res_da=0;
public final static int res_e=0;
public final static int res_e0=3;
public final static int res_e1=29;
public final static int res_e2=11;
public final static int res_e3=0;
public final static int res_e4=9;
public final static int res_e5=3;
public final static int res_e6=32;
public final static int res_e7=8;
public final static int res_e8=1;
public final static int res_e9=23;
public final static int res_ea=1;
public final static int res_f=1;
public final static int res_f0=4;
public final static int res_f1=30;
public final static int res_f2=12;
public final static int res_f3=1;
public final static int res_f4=10;
public final static int res_f5=4;
public final static int res_f6=33;
public final static int res_f7=9;
public final static int res_f8=2;
public final static int res_f9=24;
public final static int res_fa=2;
public final static int res_g=2;
public final static int res_g0=5;
public final static int res_g1=31;
public final static int res_g2=15;
public final static int res_g3=2;
public final static int res_g5=5;
public final static int res_g6=34;
public final static int res_g7=10;
public final static int res_g8=3;
public final static int res_g9=25;
public final static int res_h=3;
public final static int res_h0=6;
public final static int res_h1=32;
public final static int res_h2=16;
public final static int res_h3=3;
public final static int res_h5=6;
public final static int res_h6=35;
public final static int res_h7=11;
public final static int res_h8=4;
public final static int res_h9=26;
public final static int res_ha=0;
public final static int res_i=4;
public final static int res_i0=7;
public final static int res_i1=33;
public final static int res_i3=4;
public final static int res_i4=0;
public final static int res_i5=7;
public final static int res_i6=36;
public final static int res_i7=12;
public final static int res_i8=5;
public final static int res_i9=27;
public final static int res_ia=1;
public final static int res_j=5;
public final static int res_j0=8;
public final static int res_j1=34;
public final static int res_j2=0;
public final static int res_j3=5;
public final static int res_j4=1;
public final static int res_j5=8;
public final static int res_j6=37;
public final static int res_j7=13;
public final static int res_j8=6;
public final static int res_j9=28;
public final static int res_ja=2;
public final static int res_k=6;
public final static int res_k0=9;
public final static int res_k1=35;
public final static int res_k4=2;
public final static int res_k5=9;
public final static int res_k7=14;
public final static int res_k8=7;
public final static int res_k9=29;
public final static int res_ka=3;
public final static int res_l=7;
public final static int res_l0=10;
public final static int res_l1=36;
public final static int res_l3=0;
public final static int res_l4=3;
public final static int res_l5=10;
public final static int res_l6=0;
public final static int res_l7=15;
public final static int res_l8=8;
public final static int res_l9=30;
public final static int res_la=4;
public final static int res_m=8;
public final static int res_m0=11;
public final static int res_m1=37;
public final static int res_m2=0;
public final static int res_m3=2;
public final static int res_m5=11;
public final static int res_m7=16;
public final static int res_m8=9;
public final static int res_m9=31;
public final static int res_ma=5;
public final static int res_n=9;
public final static int res_n0=12;
public final static int res_n1=39;
public final static int res_n2=1;
public final static int res_n3=4;
public final static int res_n4=0;
public final static int res_n5=12;
public final static int res_n6=0;
public final static int res_n7=17;
public final static int res_n8=10;
public final static int res_n9=32;
public final static int res_na=6;
public final static int res_o=10;
public final static int res_o0=13;
public final static int res_o1=40;
public final static int res_o3=7;
public final static int res_o4=1;
public final static int res_o5=13;
public final static int res_o6=1;
public final static int res_o7=18;
public final static int res_o8=11;
public final static int res_o9=33;
public final static int res_oa=7;
public final static int res_p=11;
public final static int res_p0=14;
/**
 * res_p1 is 41, the last valid index of res_arr_B0, where the entry is 2130970072. Of the other
 * arrays, only res_arr_G8 is long enough. res_arr_W6, with 41 entries, ends at 40.
 */
public final static int res_p1=41;
public final static int res_p2=0;
public final static int res_p5=14;
public final static int res_p7=19;
public final static int res_p8=12;
public final static int res_p9=34;
public final static int res_pa=8;
public final static int res_q=12;
public final static int res_q0=15;
public final static int res_q2=1;
public final static int res_q3=1;
public final static int res_q4=0;
public final static int res_q5=15;
public final static int res_q6=0;
public final static int res_q7=20;
public final static int res_q8=13;
public final static int res_q9=35;
public final static int res_r=13;
public final static int res_r0=16;
public final static int res_r1=0;
public final static int res_r2=2;
public final static int res_r3=2;
public final static int res_r4=1;
public final static int res_r5=16;
public final static int res_r7=21;
public final static int res_r8=14;
public final static int res_r9=36;
public final static int res_s=14;
public final static int res_s0=17;
public final static int res_s1=1;
public final static int res_s3=3;
public final static int res_s5=17;
public final static int res_s6=0;
public final static int res_s7=22;
public final static int res_s8=15;
public final static int res_s9=37;
public final static int res_t=15;
public final static int res_t0=18;
public final static int res_t1=2;
public final static int res_t3=4;
public final static int res_t4=0;
public final static int res_t5=18;
public final static int res_t7=23;
public final static int res_t8=16;
public final static int res_t9=38;
public final static int res_u=16;
public final static int res_u0=19;
public final static int res_u1=3;
public final static int res_u3=5;
public final static int res_u4=1;
public final static int res_u5=19;
public final static int res_u7=24;
public final static int res_u8=17;
public final static int res_u9=39;
public final static int res_v=17;
public final static int res_v0=20;
public final static int res_v1=4;
public final static int res_v3=7;
public final static int res_v5=20;
public final static int res_v7=25;
public final static int res_v8=18;
public final static int res_v9=40;
public final static int res_w=18;
public final static int res_w0=21;
public final static int res_w1=5;
public final static int res_w3=8;
public final static int res_w5=21;
public final static int res_w6=0;
public final static int res_w7=26;
public final static int res_w8=19;
public final static int res_w9=41;
public final static int res_x=19;
public final static int res_x0=22;
public final static int res_x1=6;
public final static int res_x3=9;
public final static int res_x4=0;
public final static int res_x5=22;
public final static int res_x6=1;
public final static int res_x7=27;
public final static int res_x8=20;
/**
 * res_x9 is 42, the lowest value that fits only res_arr_G8. At index 42 that array holds
 * 2130969144.
 */
public final static int res_x9=42;
public final static int res_y=20;
public final static int res_y0=24;
public final static int res_y2=0;
public final static int res_y3=10;
public final static int res_y4=1;
public final static int res_y5=23;
public final static int res_y6=2;
public final static int res_y7=28;
public final static int res_y8=21;
public final static int res_y9=43;
public final static int res_z=21;
public final static int res_z1=0;
public final static int res_z2=1;
public final static int res_z4=2;
public final static int res_z6=3;
public final static int res_z7=29;
public final static int res_z8=22;
public final static int res_z9=44;

/**
 * Nine ids, indices 0 to 8. Positions 5 and 6 hold 2130969459 and 2130969460, which res_arr_t6
 * holds at 10 and 11. In every array, keep the ids ascending when adding one. Inserting at index k
 * moves each entry from k onward up by one, and every position constant pointing there must move
 * with it.
 */
public final static int[] res_arr_a = new int[] { 
  /*  0 */  16842964,
  /*  1 */  16843919,
  /*  2 */  16844096,
  /*  3 */  2130969103,
  /*  4 */  2130969138,
  /*  5 */  2130969459,
  /*  6 */  2130969460,
  /*  7 */  2130969461,
  /*  8 */  2130969932,
};

/**
 * Four ids, indices 0 to 3. The values skip from 2130969924 to 2130969928, so an index cannot be
 * worked out from an id by subtraction: 2130969928 is at 2, not 5.
 */
public final static int[] res_arr_b = new int[] { 
  /*  0 */  2130969923,
  /*  1 */  2130969924,
  /*  2 */  2130969928,
  /*  3 */  2130969929,
};

/**
 * Three consecutive ids, indices 0 to 2. Any constant above 2 is out of range here.
 */
public final static int[] res_arr_c = new int[] { 
  /*  0 */  2130969451,
  /*  1 */  2130969452,
  /*  2 */  2130969453,
};

/**
 * Twenty-eight ids, indices 0 to 27. The first 19 lie close together, from 2130968660 to
 * 2130968699. The rest jump ahead, ending with 2130970186 at index 27.
 */
public final static int[] res_arr_d = new int[] { 
  /*  0 */  2130968660,
  /*  1 */  2130968672,
  /*  2 */  2130968682,
  /*  3 */  2130968683,
  /*  4 */  2130968684,
  /*  5 */  2130968685,
  /*  6 */  2130968686,
  /*  7 */  2130968687,
  /*  8 */  2130968689,
  /*  9 */  2130968690,
  /* 10 */  2130968691,
  /* 11 */  2130968692,
  /* 12 */  2130968693,
  /* 13 */  2130968694,
  /* 14 */  2130968695,
  /* 15 */  2130968696,
  /* 16 */  2130968697,
  /* 17 */  2130968698,
  /* 18 */  2130968699,
  /* 19 */  2130969284,
  /* 20 */  2130969285,
  /* 21 */  2130969374,
  /* 22 */  2130969556,
  /* 23 */  2130969561,
  /* 24 */  2130969648,
  /* 25 */  2130969650,
  /* 26 */  2130970185,
  /* 27 */  2130970186,
};

/**
 * Sixteen ids, indices 0 to 15. Index 3 holds 2130969318, which res_arr_u2 also holds at index 3.
 * Index 8, 2130970137, sits at 27 in res_arr_W6, so a shared id does not imply a shared position.
 */
public final static int[] res_arr_G = new int[] { 
  /*  0 */  16843065,
  /*  1 */  2130969269,
  /*  2 */  2130969315,
  /*  3 */  2130969318,
  /*  4 */  2130969323,
  /*  5 */  2130969572,
  /*  6 */  2130969803,
  /*  7 */  2130969805,
  /*  8 */  2130970137,
  /*  9 */  2130970140,
  /* 10 */  2130970157,
  /* 11 */  2130970195,
  /* 12 */  2130970201,
  /* 13 */  2130970203,
  /* 14 */  2130970204,
  /* 15 */  2130970205,
};

/**
 * Seventeen ids, indices 0 to 16. Indices 3 to 9 hold the unbroken run 2130969172 to 2130969178.
 * Indices 13 to 15 hold 2130969663, 2130969665 and 2130969666, the same trio that res_arr_a0 keeps
 * at 18 to 20 and res_arr_s2 at 4 to 6.
 */
public final static int[] res_arr_W = new int[] { 
  /*  0 */  2130968635,
  /*  1 */  2130968680,
  /*  2 */  2130969103,
  /*  3 */  2130969172,
  /*  4 */  2130969173,
  /*  5 */  2130969174,
  /*  6 */  2130969175,
  /*  7 */  2130969176,
  /*  8 */  2130969177,
  /*  9 */  2130969178,
  /* 10 */  2130969273,
  /* 11 */  2130969567,
  /* 12 */  2130969640,
  /* 13 */  2130969663,
  /* 14 */  2130969665,
  /* 15 */  2130969666,
  /* 16 */  2130969750,
};

/**
 * Five ids, indices 0 to 4. Its first id, 16843072, is at 5 in res_arr_ga. Indices 3 and 4 hold
 * 2130969779 and 2130969790, a pair that recurs as adjacent entries in many arrays below, for
 * example at 22 and 23 in res_arr_a0 and at 63 and 64 in res_arr_G8.
 */
public final static int[] res_arr_X = new int[] { 
  /*  0 */  16843072,
  /*  1 */  2130968954,
  /*  2 */  2130969337,
  /*  3 */  2130969779,
  /*  4 */  2130969790,
};

/**
 * Twenty-five ids, indices 0 to 24. Indices 0 to 2 match res_arr_Q6 at 0 to 2. Indices 15 to 17
 * (2130969493 to 2130969495) also appear at 2 to 4 in res_arr_k2 and at 1 to 3 in res_arr_s2. For
 * example, 2130969494 is a0[16], k2[3] and s2[2].
 */
public final static int[] res_arr_a0 = new int[] { 
  /*  0 */  16843039,
  /*  1 */  16843040,
  /*  2 */  16843840,
  /*  3 */  2130968680,
  /*  4 */  2130968706,
  /*  5 */  2130968707,
  /*  6 */  2130968708,
  /*  7 */  2130968709,
  /*  8 */  2130968710,
  /*  9 */  2130968711,
  /* 10 */  2130968713,
  /* 11 */  2130968714,
  /* 12 */  2130968715,
  /* 13 */  2130968716,
  /* 14 */  2130969245,
  /* 15 */  2130969493,
  /* 16 */  2130969494,
  /* 17 */  2130969495,
  /* 18 */  2130969663,
  /* 19 */  2130969665,
  /* 20 */  2130969666,
  /* 21 */  2130969670,
  /* 22 */  2130969779,
  /* 23 */  2130969790,
  /* 24 */  2130969802,
};

/**
 * Eleven ids, 2130968777 to 2130968787 with no gap, so here the index equals the id minus the
 * first entry: 2130968782 - 2130968777 = 5. This holds only while the run stays unbroken.
 */
public final static int[] res_arr_z0 = new int[] { 
  /*  0 */  2130968777,
  /*  1 */  2130968778,
  /*  2 */  2130968779,
  /*  3 */  2130968780,
  /*  4 */  2130968781,
  /*  5 */  2130968782,
  /*  6 */  2130968783,
  /*  7 */  2130968784,
  /*  8 */  2130968785,
  /*  9 */  2130968786,
  /* 10 */  2130968787,
};

/**
 * Forty-two ids, indices 0 to 41, the second longest array. Indices 0 to 6 hold ids below 17
 * million, which the ascending order places ahead of the much larger ids that start at index 7.
 */
public final static int[] res_arr_B0 = new int[] { 
  /*  0 */  16842804,
  /*  1 */  16842901,
  /*  2 */  16842904,
  /*  3 */  16842923,
  /*  4 */  16843039,
  /*  5 */  16843087,
  /*  6 */  16843237,
  /*  7 */  2130968817,
  /*  8 */  2130968818,
  /*  9 */  2130968822,
  /* 10 */  2130968823,
  /* 11 */  2130968826,
  /* 12 */  2130968827,
  /* 13 */  2130968828,
  /* 14 */  2130968830,
  /* 15 */  2130968831,
  /* 16 */  2130968832,
  /* 17 */  2130968833,
  /* 18 */  2130968834,
  /* 19 */  2130968835,
  /* 20 */  2130968836,
  /* 21 */  2130968841,
  /* 22 */  2130968842,
  /* 23 */  2130968843,
  /* 24 */  2130968845,
  /* 25 */  2130968861,
  /* 26 */  2130968862,
  /* 27 */  2130968863,
  /* 28 */  2130968864,
  /* 29 */  2130968865,
  /* 30 */  2130968866,
  /* 31 */  2130968867,
  /* 32 */  2130969123,
  /* 33 */  2130969270,
  /* 34 */  2130969289,
  /* 35 */  2130969295,
  /* 36 */  2130969753,
  /* 37 */  2130969779,
  /* 38 */  2130969790,
  /* 39 */  2130969808,
  /* 40 */  2130970057,
  /* 41 */  2130970072,
};

/**
 * Seven ids, indices 0 to 6. Index 4 (2130969775) and index 6 (2130969821) also appear in
 * res_arr_k3, at 4 and 7.
 */
public final static int[] res_arr_q1 = new int[] { 
  /*  0 */  2130968816,
  /*  1 */  2130968837,
  /*  2 */  2130968838,
  /*  3 */  2130968839,
  /*  4 */  2130969775,
  /*  5 */  2130969820,
  /*  6 */  2130969821,
};

/**
 * Five ids, indices 0 to 4. Their values interleave with those of res_arr_t2 and res_arr_G, but
 * these three arrays share no id. Index 4, 2130969322, is also res_arr_u2[4].
 */
public final static int[] res_arr_y1 = new int[] { 
  /*  0 */  2130969314,
  /*  1 */  2130969317,
  /*  2 */  2130969319,
  /*  3 */  2130969321,
  /*  4 */  2130969322,
};

/**
 * Two ids, so only indices 0 and 1 are valid.
 */
public final static int[] res_arr_E1 = new int[] { 
  /*  0 */  2130968857,
  /*  1 */  2130968860,
};

/**
 * Three ids, indices 0 to 2. Index 1, 2130969527, is the single entry of res_arr_k6.
 */
public final static int[] res_arr_H1 = new int[] { 
  /*  0 */  2130968858,
  /*  1 */  2130969527,
  /*  2 */  2130969776,
};

/**
 * Thirty-three ids, indices 0 to 32. Indices 0 to 5 run from 2130968873 to 2130968878, and indices
 * 7 to 17 run from 2130969149 to 2130969159, both without a gap.
 */
public final static int[] res_arr_L1 = new int[] { 
  /*  0 */  2130968873,
  /*  1 */  2130968874,
  /*  2 */  2130968875,
  /*  3 */  2130968876,
  /*  4 */  2130968877,
  /*  5 */  2130968878,
  /*  6 */  2130968995,
  /*  7 */  2130969149,
  /*  8 */  2130969150,
  /*  9 */  2130969151,
  /* 10 */  2130969152,
  /* 11 */  2130969153,
  /* 12 */  2130969154,
  /* 13 */  2130969155,
  /* 14 */  2130969156,
  /* 15 */  2130969157,
  /* 16 */  2130969158,
  /* 17 */  2130969159,
  /* 18 */  2130969171,
  /* 19 */  2130969240,
  /* 20 */  2130969560,
  /* 21 */  2130969762,
  /* 22 */  2130969764,
  /* 23 */  2130969933,
  /* 24 */  2130969945,
  /* 25 */  2130969947,
  /* 26 */  2130970107,
  /* 27 */  2130970109,
  /* 28 */  2130970110,
  /* 29 */  2130970117,
  /* 30 */  2130970118,
  /* 31 */  2130970121,
  /* 32 */  2130970124,
};

/**
 * Two consecutive ids, at 0 and 1.
 */
public final static int[] res_arr_M1 = new int[] { 
  /*  0 */  2130969389,
  /*  1 */  2130969390,
};

/**
 * Three ids, all of which also appear in res_arr_a0, at 3, 18 and 21 there. N1[1] and a0[18] hold
 * the same id, 2130969663.
 */
public final static int[] res_arr_N1 = new int[] { 
  /*  0 */  2130968680,
  /*  1 */  2130969663,
  /*  2 */  2130969670,
};

/**
 * Seven ids, indices 0 to 6. 2130969103 at index 1 is the id that res_arr_a keeps at 3 and
 * res_arr_W at 2.
 */
public final static int[] res_arr_O1 = new int[] { 
  /*  0 */  2130968872,
  /*  1 */  2130969103,
  /*  2 */  2130969161,
  /*  3 */  2130969162,
  /*  4 */  2130969270,
  /*  5 */  2130969808,
  /*  6 */  2130969812,
};

/**
 * Two ids. Index 0, 2130968704, is also the only entry of res_arr_i2.
 */
public final static int[] res_arr_P1 = new int[] { 
  /*  0 */  2130968704,
  /*  1 */  2130968705,
};

/**
 * Seventeen ids, indices 0 to 16. It starts with 16842766, which is also the first entry of
 * res_arr_d3, res_arr_k3, res_arr_W6 and res_arr_G8.
 */
public final static int[] res_arr_S1 = new int[] { 
  /*  0 */  16842766,
  /*  1 */  2130968680,
  /*  2 */  2130968681,
  /*  3 */  2130968720,
  /*  4 */  2130969103,
  /*  5 */  2130969123,
  /*  6 */  2130969179,
  /*  7 */  2130969180,
  /*  8 */  2130969270,
  /*  9 */  2130969286,
  /* 10 */  2130969559,
  /* 11 */  2130969724,
  /* 12 */  2130969753,
  /* 13 */  2130969779,
  /* 14 */  2130969790,
  /* 15 */  2130969808,
  /* 16 */  2130970180,
};

/**
 * A single id, so index 0 is the only valid position. Any nonzero constant used here throws
 * ArrayIndexOutOfBoundsException.
 */
public final static int[] res_arr_i2 = new int[] { 
  /*  0 */  2130968704,
};

/**
 * Five ids, indices 0 to 4. Index 0, 2130968680, is among the most widely shared ids in this
 * class; it is also found in res_arr_W, res_arr_a0, res_arr_N1, res_arr_F2 and others, at
 * differing positions.
 */
public final static int[] res_arr_k2 = new int[] { 
  /*  0 */  2130968680,
  /*  1 */  2130969491,
  /*  2 */  2130969493,
  /*  3 */  2130969494,
  /*  4 */  2130969495,
};

/**
 * Two ids, indices 0 and 1.
 */
public final static int[] res_arr_l2 = new int[] { 
  /*  0 */  2130969281,
  /*  1 */  2130969464,
};

/**
 * Three ids, indices 0 to 2. The ascending order puts two small values ahead of 2130969242.
 */
public final static int[] res_arr_o2 = new int[] { 
  /*  0 */  16843017,
  /*  1 */  16843264,
  /*  2 */  2130969242,
};

/**
 * Nine ids, indices 0 to 8. It begins with 2130969491, which res_arr_k2 has at index 1, followed
 * by 2130969493 to 2130969495 at 1 to 3. k2 holds those same ids at 2 to 4, so constants for one
 * array cannot be borrowed for the other.
 */
public final static int[] res_arr_s2 = new int[] { 
  /*  0 */  2130969491,
  /*  1 */  2130969493,
  /*  2 */  2130969494,
  /*  3 */  2130969495,
  /*  4 */  2130969663,
  /*  5 */  2130969665,
  /*  6 */  2130969666,
  /*  7 */  2130969668,
  /*  8 */  2130969670,
};

/**
 * Five ids, indices 0 to 4. The last, 2130970156, is also the final entry of res_arr_W6, at index
 * 40.
 */
public final static int[] res_arr_t2 = new int[] { 
  /*  0 */  2130969313,
  /*  1 */  2130969320,
  /*  2 */  2130970153,
  /*  3 */  2130970155,
  /*  4 */  2130970156,
};

/**
 * Five ids, indices 0 to 4. 2130969318 at 3 matches res_arr_G[3], and 2130969322 at 4 matches
 * res_arr_y1[4].
 */
public final static int[] res_arr_u2 = new int[] { 
  /*  0 */  2130968962,
  /*  1 */  2130968963,
  /*  2 */  2130968978,
  /*  3 */  2130969318,
  /*  4 */  2130969322,
};

/**
 * Five ids. 2130968673 to 2130968676 fill indices 0 to 3, then 2130968680 sits at 4, skipping
 * three values.
 */
public final static int[] res_arr_v2 = new int[] { 
  /*  0 */  2130968673,
  /*  1 */  2130968674,
  /*  2 */  2130968675,
  /*  3 */  2130968676,
  /*  4 */  2130968680,
};

/**
 * Six consecutive ids, from 2130969496 at 0 through 2130969501 at 5.
 */
public final static int[] res_arr_w2 = new int[] { 
  /*  0 */  2130969496,
  /*  1 */  2130969497,
  /*  2 */  2130969498,
  /*  3 */  2130969499,
  /*  4 */  2130969500,
  /*  5 */  2130969501,
};

/**
 * Seven ids, indices 0 to 6. Index 0, 16843296, is index 5 of res_arr_u6. Indices 3 to 6 hold the
 * unbroken run 2130969815 to 2130969818.
 */
public final static int[] res_arr_x2 = new int[] { 
  /*  0 */  16843296,
  /*  1 */  16843916,
  /*  2 */  2130969095,
  /*  3 */  2130969815,
  /*  4 */  2130969816,
  /*  5 */  2130969817,
  /*  6 */  2130969818,
};

/**
 * Twenty-four ids, indices 0 to 23. Indices 2 to 5 (16843191 to 16843194) are the same four ids
 * that res_arr_z3 holds at 0 to 3. Index 9, 2130969005, is the value missing from the run in
 * res_arr_v6.
 */
public final static int[] res_arr_F2 = new int[] { 
  /*  0 */  16842964,
  /*  1 */  16843014,
  /*  2 */  16843191,
  /*  3 */  16843192,
  /*  4 */  16843193,
  /*  5 */  16843194,
  /*  6 */  16843237,
  /*  7 */  2130968680,
  /*  8 */  2130968681,
  /*  9 */  2130969005,
  /* 10 */  2130969103,
  /* 11 */  2130969287,
  /* 12 */  2130969290,
  /* 13 */  2130969293,
  /* 14 */  2130969294,
  /* 15 */  2130969296,
  /* 16 */  2130969297,
  /* 17 */  2130969659,
  /* 18 */  2130969753,
  /* 19 */  2130969779,
  /* 20 */  2130969790,
  /* 21 */  2130969936,
  /* 22 */  2130969937,
  /* 23 */  2130970123,
};

/**
 * Six ids, indices 0 to 5. It shares indices 0, 1 and 3 with res_arr_k3 at the same positions. Its
 * 2130969779, however, is at 4, while k3 has it at 5.
 */
public final static int[] res_arr_d3 = new int[] { 
  /*  0 */  16842766,
  /*  1 */  16843027,
  /*  2 */  2130968756,
  /*  3 */  2130969325,
  /*  4 */  2130969779,
  /*  5 */  2130969790,
};

/**
 * Eight ids, indices 0 to 7. Index 2 holds 2130968815, where res_arr_d3 has 2130968756. The extra
 * entries at 4 and 7 push the recurring pair to 5 and 6.
 */
public final static int[] res_arr_k3 = new int[] { 
  /*  0 */  16842766,
  /*  1 */  16843027,
  /*  2 */  2130968815,
  /*  3 */  2130969325,
  /*  4 */  2130969775,
  /*  5 */  2130969779,
  /*  6 */  2130969790,
  /*  7 */  2130969821,
};

/**
 * Eleven ids, indices 0 to 10. Four consecutive ids fill 2 to 5 (2130969049 to 2130969052), and
 * three fill 8 to 10 (2130970223 to 2130970225).
 */
public final static int[] res_arr_p3 = new int[] { 
  /*  0 */  16843277,
  /*  1 */  2130968680,
  /*  2 */  2130969049,
  /*  3 */  2130969050,
  /*  4 */  2130969051,
  /*  5 */  2130969052,
  /*  6 */  2130969646,
  /*  7 */  2130969737,
  /*  8 */  2130970223,
  /*  9 */  2130970224,
  /* 10 */  2130970225,
};

/**
 * Ten ids, indices 0 to 9. Its last id, 2130969362, also sits at 18 in res_arr_a5 and at 27 in
 * res_arr_A5.
 */
public final static int[] res_arr_z3 = new int[] { 
  /*  0 */  16843191,
  /*  1 */  16843192,
  /*  2 */  16843193,
  /*  3 */  16843194,
  /*  4 */  2130969334,
  /*  5 */  2130969348,
  /*  6 */  2130969349,
  /*  7 */  2130969356,
  /*  8 */  2130969357,
  /*  9 */  2130969362,
};

/**
 * Thirteen ids, indices 0 to 12. Indices 3 to 6 run from 2130968819 to 2130968822. 2130968817 at 2
 * and 2130968822 at 6 appear in res_arr_B0 at 7 and 9.
 */
public final static int[] res_arr_K3 = new int[] { 
  /*  0 */  16843237,
  /*  1 */  2130968772,
  /*  2 */  2130968817,
  /*  3 */  2130968819,
  /*  4 */  2130968820,
  /*  5 */  2130968821,
  /*  6 */  2130968822,
  /*  7 */  2130969753,
  /*  8 */  2130969779,
  /*  9 */  2130969790,
  /* 10 */  2130969925,
  /* 11 */  2130969936,
  /* 12 */  2130969937,
};

/**
 * Eleven ids, indices 0 to 10. Index 5 (2130968760) and index 10 (2130970182) together make up
 * res_arr_m4, where they sit at 0 and 1. 2130970182 on its own is also res_arr_Z7.
 */
public final static int[] res_arr_V3 = new int[] { 
  /*  0 */  16843015,
  /*  1 */  2130968748,
  /*  2 */  2130968750,
  /*  3 */  2130968752,
  /*  4 */  2130968753,
  /*  5 */  2130968760,
  /*  6 */  2130968808,
  /*  7 */  2130968824,
  /*  8 */  2130969125,
  /*  9 */  2130969132,
  /* 10 */  2130970182,
};

/**
 * Two consecutive ids, 2130969926 and 2130969927, at 0 and 1.
 */
public final static int[] res_arr_g4 = new int[] { 
  /*  0 */  2130969926,
  /*  1 */  2130969927,
};

/**
 * Five ids, indices 0 to 4. 2130969070 and 2130969071 at 1 and 2 are at 5 and 6 in res_arr_A5.
 */
public final static int[] res_arr_h4 = new int[] { 
  /*  0 */  2130969068,
  /*  1 */  2130969070,
  /*  2 */  2130969071,
  /*  3 */  2130969073,
  /*  4 */  2130969376,
};

/**
 * Two ids. Both appear in res_arr_V3, at 5 and 10, so their positions differ between the two
 * arrays.
 */
public final static int[] res_arr_m4 = new int[] { 
  /*  0 */  2130968760,
  /*  1 */  2130970182,
};

/**
 * Only the recurring pair 2130969779 and 2130969790, at 0 and 1. In res_arr_G8 the same pair needs
 * positions 63 and 64.
 */
public final static int[] res_arr_p4 = new int[] { 
  /*  0 */  2130969779,
  /*  1 */  2130969790,
};

/**
 * Two ids, far apart in value, at 0 and 1.
 */
public final static int[] res_arr_s4 = new int[] { 
  /*  0 */  2130969046,
  /*  1 */  2130969935,
};

/**
 * Seven ids. 2130970082 to 2130970085 fill 0 to 3, then 2130970142 to 2130970144 fill 4 to 6.
 */
public final static int[] res_arr_v4 = new int[] { 
  /*  0 */  2130970082,
  /*  1 */  2130970083,
  /*  2 */  2130970084,
  /*  3 */  2130970085,
  /*  4 */  2130970142,
  /*  5 */  2130970143,
  /*  6 */  2130970144,
};

/**
 * Five ids, indices 0 to 4. It shares 16844159 and 2130969463 with res_arr_C4, at 2 and 4 here but
 * at 1 and 2 there.
 */
public final static int[] res_arr_w4 = new int[] { 
  /*  0 */  16843958,
  /*  1 */  16844144,
  /*  2 */  16844159,
  /*  3 */  2130969238,
  /*  4 */  2130969463,
};

/**
 * Three ids, indices 0 to 2. Index 0, 16842804, also opens res_arr_B0, res_arr_t6, res_arr_u6,
 * res_arr_ca and res_arr_ga.
 */
public final static int[] res_arr_C4 = new int[] { 
  /*  0 */  16842804,
  /*  1 */  16844159,
  /*  2 */  2130969463,
};

/**
 * Three ids, indices 0 to 2.
 */
public final static int[] res_arr_G4 = new int[] { 
  /*  0 */  2130968680,
  /*  1 */  2130968859,
  /*  2 */  2130969365,
};

/**
 * Five ids, indices 0 to 4. 2130969640 at 2 is also res_arr_W[12] and res_arr_t6[12].
 */
public final static int[] res_arr_H4 = new int[] { 
  /*  0 */  2130969485,
  /*  1 */  2130969487,
  /*  2 */  2130969640,
  /*  3 */  2130969946,
  /*  4 */  2130970108,
};

/**
 * Twelve ids, indices 0 to 11. It ends with 2130969779 but lacks 2130969790, which follows
 * 2130969779 in every other array that holds it.
 */
public final static int[] res_arr_N4 = new int[] { 
  /*  0 */  16843093,
  /*  1 */  16843097,
  /*  2 */  16843173,
  /*  3 */  2130969139,
  /*  4 */  2130969140,
  /*  5 */  2130969141,
  /*  6 */  2130969142,
  /*  7 */  2130969143,
  /*  8 */  2130969146,
  /*  9 */  2130969160,
  /* 10 */  2130969492,
  /* 11 */  2130969779,
};

/**
 * Twenty-four ids, indices 0 to 23. Indices 6 to 21 all fall between 2130969332 and 2130969373.
 */
public final static int[] res_arr_a5 = new int[] { 
  /*  0 */  2130968631,
  /*  1 */  2130968680,
  /*  2 */  2130969103,
  /*  3 */  2130969282,
  /*  4 */  2130969283,
  /*  5 */  2130969292,
  /*  6 */  2130969332,
  /*  7 */  2130969333,
  /*  8 */  2130969335,
  /*  9 */  2130969338,
  /* 10 */  2130969340,
  /* 11 */  2130969341,
  /* 12 */  2130969345,
  /* 13 */  2130969346,
  /* 14 */  2130969347,
  /* 15 */  2130969359,
  /* 16 */  2130969360,
  /* 17 */  2130969361,
  /* 18 */  2130969362,
  /* 19 */  2130969369,
  /* 20 */  2130969370,
  /* 21 */  2130969373,
  /* 22 */  2130969564,
  /* 23 */  2130969566,
};

/**
 * Eighteen ids, indices 0 to 17. 2130969138 at 2 is also res_arr_a[4].
 */
public final static int[] res_arr_z5 = new int[] { 
  /*  0 */  2130968871,
  /*  1 */  2130968987,
  /*  2 */  2130969138,
  /*  3 */  2130969145,
  /*  4 */  2130969147,
  /*  5 */  2130969148,
  /*  6 */  2130969262,
  /*  7 */  2130969263,
  /*  8 */  2130969343,
  /*  9 */  2130969355,
  /* 10 */  2130969568,
  /* 11 */  2130969663,
  /* 12 */  2130969668,
  /* 13 */  2130969670,
  /* 14 */  2130969765,
  /* 15 */  2130969779,
  /* 16 */  2130969790,
  /* 17 */  2130969943,
};

/**
 * Thirty-eight ids, indices 0 to 37, the third longest array. Indices 18 to 24 run from 2130969348
 * to 2130969354 without a gap. 2130969348 and 2130969349 are also res_arr_z3[5] and res_arr_z3[6].
 */
public final static int[] res_arr_A5 = new int[] { 
  /*  0 */  16842931,
  /*  1 */  16842964,
  /*  2 */  16842973,
  /*  3 */  16843039,
  /*  4 */  2130968723,
  /*  5 */  2130969070,
  /*  6 */  2130969071,
  /*  7 */  2130969093,
  /*  8 */  2130969103,
  /*  9 */  2130969120,
  /* 10 */  2130969262,
  /* 11 */  2130969333,
  /* 12 */  2130969336,
  /* 13 */  2130969339,
  /* 14 */  2130969340,
  /* 15 */  2130969341,
  /* 16 */  2130969342,
  /* 17 */  2130969347,
  /* 18 */  2130969348,
  /* 19 */  2130969349,
  /* 20 */  2130969350,
  /* 21 */  2130969351,
  /* 22 */  2130969352,
  /* 23 */  2130969353,
  /* 24 */  2130969354,
  /* 25 */  2130969358,
  /* 26 */  2130969360,
  /* 27 */  2130969362,
  /* 28 */  2130969363,
  /* 29 */  2130969566,
  /* 30 */  2130969779,
  /* 31 */  2130969790,
  /* 32 */  2130969920,
  /* 33 */  2130969939,
  /* 34 */  2130969940,
  /* 35 */  2130969941,
  /* 36 */  2130969942,
  /* 37 */  2130970132,
};

/**
 * A single id, so only index 0 is valid.
 */
public final static int[] res_arr_k6 = new int[] { 
  /*  0 */  2130969527,
};

/**
 * Two ids, at 0 and 1.
 */
public final static int[] res_arr_m6 = new int[] { 
  /*  0 */  2130969573,
  /*  1 */  2130970184,
};

/**
 * One id, so only index 0 is valid.
 */
public final static int[] res_arr_p6 = new int[] { 
  /*  0 */  2130969326,
};

/**
 * One id, so only index 0 is valid. 2130968712 is not in res_arr_a0, which goes from 2130968711 at
 * index 9 to 2130968713 at 10.
 */
public final static int[] res_arr_r6 = new int[] { 
  /*  0 */  2130968712,
};

/**
 * Seventeen ids, indices 0 to 16. Indices 2 and 3 hold 16843087 and 16843088, which res_arr_u6
 * holds at 3 and 4.
 */
public final static int[] res_arr_t6 = new int[] { 
  /*  0 */  16842804,
  /*  1 */  16843039,
  /*  2 */  16843087,
  /*  3 */  16843088,
  /*  4 */  2130968680,
  /*  5 */  2130969054,
  /*  6 */  2130969057,
  /*  7 */  2130969103,
  /*  8 */  2130969241,
  /*  9 */  2130969271,
  /* 10 */  2130969459,
  /* 11 */  2130969460,
  /* 12 */  2130969640,
  /* 13 */  2130969936,
  /* 14 */  2130969937,
  /* 15 */  2130970053,
  /* 16 */  2130970106,
};

/**
 * Twenty-nine ids, indices 0 to 28. Seven small values fill 0 to 6, so the first large id,
 * 2130968648, is at 7.
 */
public final static int[] res_arr_u6 = new int[] { 
  /*  0 */  16842804,
  /*  1 */  16842970,
  /*  2 */  16843039,
  /*  3 */  16843087,
  /*  4 */  16843088,
  /*  5 */  16843296,
  /*  6 */  16843364,
  /*  7 */  2130968648,
  /*  8 */  2130968649,
  /*  9 */  2130968663,
  /* 10 */  2130968670,
  /* 11 */  2130968680,
  /* 12 */  2130968861,
  /* 13 */  2130968953,
  /* 14 */  2130969056,
  /* 15 */  2130969246,
  /* 16 */  2130969262,
  /* 17 */  2130969271,
  /* 18 */  2130969298,
  /* 19 */  2130969382,
  /* 20 */  2130969731,
  /* 21 */  2130969732,
  /* 22 */  2130969766,
  /* 23 */  2130969767,
  /* 24 */  2130969768,
  /* 25 */  2130969944,
  /* 26 */  2130969954,
  /* 27 */  2130970181,
  /* 28 */  2130970193,
};

/**
 * Ten ids. The values climb by one except that 2130969005 is absent. From index 5 on, each index
 * is one less than the id minus 2130969000: 2130969006 is at 5, not 6.
 */
public final static int[] res_arr_v6 = new int[] { 
  /*  0 */  2130969000,
  /*  1 */  2130969001,
  /*  2 */  2130969002,
  /*  3 */  2130969003,
  /*  4 */  2130969004,
  /*  5 */  2130969006,
  /*  6 */  2130969007,
  /*  7 */  2130969008,
  /*  8 */  2130969009,
  /*  9 */  2130969010,
};

/**
 * Eleven ids. 2130968988 to 2130968994 fill indices 0 to 6, then the recurring pair 2130969779 and
 * 2130969790 sits at 7 and 8.
 */
public final static int[] res_arr_G6 = new int[] { 
  /*  0 */  2130968988,
  /*  1 */  2130968989,
  /*  2 */  2130968990,
  /*  3 */  2130968991,
  /*  4 */  2130968992,
  /*  5 */  2130968993,
  /*  6 */  2130968994,
  /*  7 */  2130969779,
  /*  8 */  2130969790,
  /*  9 */  2130969936,
  /* 10 */  2130969937,
};

/**
 * Eight ids, indices 0 to 7. Index 5, 2130968999, is the only entry here that res_arr_a0 lacks,
 * and it pushes the recurring pair to 6 and 7.
 */
public final static int[] res_arr_Q6 = new int[] { 
  /*  0 */  16843039,
  /*  1 */  16843040,
  /*  2 */  16843840,
  /*  3 */  2130968680,
  /*  4 */  2130968706,
  /*  5 */  2130968999,
  /*  6 */  2130969779,
  /*  7 */  2130969790,
};

/**
 * Forty-one ids, indices 0 to 40. res_p1 (41) therefore overruns this array by one, even though it
 * fits res_arr_B0. Index 27, 2130970137, is also res_arr_G[8].
 */
public final static int[] res_arr_W6 = new int[] { 
  /*  0 */  16842766,
  /*  1 */  16842788,
  /*  2 */  16842948,
  /*  3 */  16843078,
  /*  4 */  16843486,
  /*  5 */  16843487,
  /*  6 */  2130968809,
  /*  7 */  2130969260,
  /*  8 */  2130969261,
  /*  9 */  2130969368,
  /* 10 */  2130969371,
  /* 11 */  2130969574,
  /* 12 */  2130970079,
  /* 13 */  2130970080,
  /* 14 */  2130970081,
  /* 15 */  2130970086,
  /* 16 */  2130970087,
  /* 17 */  2130970088,
  /* 18 */  2130970092,
  /* 19 */  2130970093,
  /* 20 */  2130970094,
  /* 21 */  2130970095,
  /* 22 */  2130970096,
  /* 23 */  2130970100,
  /* 24 */  2130970101,
  /* 25 */  2130970102,
  /* 26 */  2130970103,
  /* 27 */  2130970137,
  /* 28 */  2130970138,
  /* 29 */  2130970139,
  /* 30 */  2130970141,
  /* 31 */  2130970145,
  /* 32 */  2130970146,
  /* 33 */  2130970147,
  /* 34 */  2130970148,
  /* 35 */  2130970149,
  /* 36 */  2130970150,
  /* 37 */  2130970151,
  /* 38 */  2130970152,
  /* 39 */  2130970154,
  /* 40 */  2130970156,
};

/**
 * Three consecutive ids, at 0 to 2.
 */
public final static int[] res_arr_L7 = new int[] { 
  /*  0 */  2130969886,
  /*  1 */  2130969887,
  /*  2 */  2130969888,
};

/**
 * Ten ids, indices 0 to 9. It shares 2130968680, 2130968681 and 2130969103 with res_arr_S1 and
 * res_arr_F2, at different positions in each.
 */
public final static int[] res_arr_M7 = new int[] { 
  /*  0 */  16843039,
  /*  1 */  2130968629,
  /*  2 */  2130968652,
  /*  3 */  2130968677,
  /*  4 */  2130968680,
  /*  5 */  2130968681,
  /*  6 */  2130969103,
  /*  7 */  2130969553,
  /*  8 */  2130969779,
  /*  9 */  2130969790,
};

/**
 * A single id, so only index 0 is valid.
 */
public final static int[] res_arr_X7 = new int[] { 
  /*  0 */  2130970212,
};

/**
 * A single id, 2130970182, which res_arr_V3 holds at 10 and res_arr_m4 at 1.
 */
public final static int[] res_arr_Z7 = new int[] { 
  /*  0 */  2130970182,
};

/**
 * Three ids, indices 0 to 2.
 */
public final static int[] res_arr_b8 = new int[] { 
  /*  0 */  16842754,
  /*  1 */  16842994,
  /*  2 */  16843087,
};

/**
 * Twenty-seven ids. Indices 0 to 21 hold 2130969960 to 2130969981 in order, but 2130969982 and
 * 2130969985 are absent, so index 22 holds 2130969983 and index 24 holds 2130969986. Finding an
 * index by subtracting 2130969960 is off by one from 22 on and off by two from 24 on.
 */
public final static int[] res_arr_c8 = new int[] { 
  /*  0 */  2130969960,
  /*  1 */  2130969961,
  /*  2 */  2130969962,
  /*  3 */  2130969963,
  /*  4 */  2130969964,
  /*  5 */  2130969965,
  /*  6 */  2130969966,
  /*  7 */  2130969967,
  /*  8 */  2130969968,
  /*  9 */  2130969969,
  /* 10 */  2130969970,
  /* 11 */  2130969971,
  /* 12 */  2130969972,
  /* 13 */  2130969973,
  /* 14 */  2130969974,
  /* 15 */  2130969975,
  /* 16 */  2130969976,
  /* 17 */  2130969977,
  /* 18 */  2130969978,
  /* 19 */  2130969979,
  /* 20 */  2130969980,
  /* 21 */  2130969981,
  /* 22 */  2130969983,
  /* 23 */  2130969984,
  /* 24 */  2130969986,
  /* 25 */  2130969987,
  /* 26 */  2130969988,
};

/**
 * A single id, so only index 0 is valid.
 */
public final static int[] res_arr_E8 = new int[] { 
  /*  0 */  2130970062,
};

/**
 * Seventy-five ids, indices 0 to 74. This is the longest array and the only one that every
 * constant, up to res_ba at 74, stays within. Indices 7 to 17 run from 2130968728 to 2130968738
 * without a gap.
 */
public final static int[] res_arr_G8 = new int[] { 
  /*  0 */  16842766,
  /*  1 */  16842906,
  /*  2 */  16843039,
  /*  3 */  16843071,
  /*  4 */  16843088,
  /*  5 */  16843095,
  /*  6 */  16843098,
  /*  7 */  2130968728,
  /*  8 */  2130968729,
  /*  9 */  2130968730,
  /* 10 */  2130968731,
  /* 11 */  2130968732,
  /* 12 */  2130968733,
  /* 13 */  2130968734,
  /* 14 */  2130968735,
  /* 15 */  2130968736,
  /* 16 */  2130968737,
  /* 17 */  2130968738,
  /* 18 */  2130969011,
  /* 19 */  2130969015,
  /* 20 */  2130969016,
  /* 21 */  2130969017,
  /* 22 */  2130969018,
  /* 23 */  2130969019,
  /* 24 */  2130969025,
  /* 25 */  2130969026,
  /* 26 */  2130969112,
  /* 27 */  2130969113,
  /* 28 */  2130969114,
  /* 29 */  2130969115,
  /* 30 */  2130969116,
  /* 31 */  2130969117,
  /* 32 */  2130969118,
  /* 33 */  2130969119,
  /* 34 */  2130969126,
  /* 35 */  2130969127,
  /* 36 */  2130969128,
  /* 37 */  2130969129,
  /* 38 */  2130969130,
  /* 39 */  2130969131,
  /* 40 */  2130969133,
  /* 41 */  2130969134,
  /* 42 */  2130969144,
  /* 43 */  2130969265,
  /* 44 */  2130969266,
  /* 45 */  2130969267,
  /* 46 */  2130969268,
  /* 47 */  2130969274,
  /* 48 */  2130969275,
  /* 49 */  2130969276,
  /* 50 */  2130969277,
  /* 51 */  2130969278,
  /* 52 */  2130969674,
  /* 53 */  2130969675,
  /* 54 */  2130969676,
  /* 55 */  2130969677,
  /* 56 */  2130969678,
  /* 57 */  2130969688,
  /* 58 */  2130969689,
  /* 59 */  2130969690,
  /* 60 */  2130969720,
  /* 61 */  2130969721,
  /* 62 */  2130969722,
  /* 63 */  2130969779,
  /* 64 */  2130969790,
  /* 65 */  2130969913,
  /* 66 */  2130969914,
  /* 67 */  2130969915,
  /* 68 */  2130969916,
  /* 69 */  2130969917,
  /* 70 */  2130969918,
  /* 71 */  2130969919,
  /* 72 */  2130969951,
  /* 73 */  2130969952,
  /* 74 */  2130969953,
};

/**
 * Three ids, indices 0 to 2: 16842804, followed by two consecutive larger ids.
 */
public final static int[] res_arr_ca = new int[] { 
  /*  0 */  16842804,
  /*  1 */  2130969121,
  /*  2 */  2130969122,
};

/**
 * Nine ids, indices 0 to 8. 16843071 at 4 is also res_arr_G8[3], and 16843072 at 5 is also
 * res_arr_X[0].
 */
public final static int[] res_arr_ga = new int[] { 
  /*  0 */  16842804,
  /*  1 */  16842904,
  /*  2 */  16842965,
  /*  3 */  16842998,
  /*  4 */  16843071,
  /*  5 */  16843072,
  /*  6 */  16843087,
  /*  7 */  2130968680,
  /*  8 */  2130969807,
};

}
