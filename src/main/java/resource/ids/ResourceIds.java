/*
 * Holds fixed integer tables of attribute ids. Each int[] lists ids in ascending numeric order,
 * and each int declared after it is the index at which one of those ids sits in that array. All
 * fields are assigned once in the static initializer, and the class has no methods, so nothing
 * changes after class loading. A position constant is only meaningful against the array whose name
 * it begins with, because one id can occur in several arrays at different indexes. Not every index
 * has a constant, so some ids in an array can be reached only by their raw index.
 */
package resource.ids;

/**
 * Attribute sets and the position of each attribute within its set.
 * A set is named after its first attribute id and its size; a position is named
 * after its set and the attribute id found at that position.
 */
public final class ResourceIds {
    /**
     * Twenty-nine ids; the named positions are 0-3, 7, 9, 10, 12-15, 17, 20, 22 and 25-28, which
     * leaves indexes 4-6, 8, 11, 16, 18, 19, 21, 23 and 24 without a constant.
     */
    public static final int[] ATTRS_7F030037_29;
    /**
     * Index 0; because each array is ascending, the id at index 0 is also the smallest value in
     * its set.
     */
    public static final int ATTRS_7F030037_29_7F030037;
    public static final int ATTRS_7F030037_29_7F03003E;
    public static final int ATTRS_7F030037_29_7F03003F;
    public static final int ATTRS_7F030037_29_7F0300BD;
    public static final int ATTRS_7F030037_29_7F0300C1;
    public static final int ATTRS_7F030037_29_7F0300DC;
    public static final int ATTRS_7F030037_29_7F0300E5;
    public static final int ATTRS_7F030037_29_7F0300F9;
    /**
     * This is 13 here, while the same id sits at index 3 in ATTRS_7F030037_6, so a constant from
     * one set must never index the other set's array.
     */
    public static final int ATTRS_7F030037_29_7F030138;
    public static final int ATTRS_7F030037_29_7F03013E;
    public static final int ATTRS_7F030037_29_7F030144;
    public static final int ATTRS_7F030037_29_7F030148;
    public static final int ATTRS_7F030037_29_7F0301C5;
    public static final int ATTRS_7F030037_29_7F030221;
    /**
     * Index 26; the same id is index 4 in ATTRS_7F030037_6.
     */
    public static final int ATTRS_7F030037_29_7F030269;
    public static final int ATTRS_7F030037_29_7F03026C;
    public static final int ATTRS_7F030037_29_7F0302BE;
    /**
     * Index 28 is the last of the 29; the same id is index 5, also the last, in ATTRS_7F030037_6.
     */
    public static final int ATTRS_7F030037_29_7F0302C8;

    /**
     * One-element set: the array has length 1 and its only valid index, 0, has a constant.
     */
    public static final int[] ATTRS_010100B3_1;
    public static final int ATTRS_010100B3_1_010100B3;

    public static final int[] ATTRS_0101013F_1;
    public static final int ATTRS_0101013F_1_0101013F;

    /**
     * Six-id set whose ids also appear in ATTRS_7F030037_29, except the one at index 2. Its index
     * 1 has no constant here, though the same id is named at index 1 of the larger set.
     */
    public static final int[] ATTRS_7F030037_6;
    public static final int ATTRS_7F030037_6_7F030037;
    /**
     * Index 2 holds 2130903197, an id this set has that ATTRS_7F030037_29 lacks.
     */
    public static final int ATTRS_7F030037_6_7F03009D;
    public static final int ATTRS_7F030037_6_7F030138;
    public static final int ATTRS_7F030037_6_7F03026C;
    public static final int ATTRS_7F030037_6_7F0302C8;

    /**
     * Eight ids and eight constants, 0 through 7, so every entry can be located by name.
     */
    public static final int[] ATTRS_010100F2_8;
    public static final int ATTRS_010100F2_8_010100F2;
    public static final int ATTRS_010100F2_8_7F03006B;
    public static final int ATTRS_010100F2_8_7F03006C;
    public static final int ATTRS_010100F2_8_7F0301BA;
    public static final int ATTRS_010100F2_8_7F0301BB;
    public static final int ATTRS_010100F2_8_7F030205;
    public static final int ATTRS_010100F2_8_7F030247;
    public static final int ATTRS_010100F2_8_7F030249;

    /**
     * Index 0 of this set has no constant; only indexes 1-3 are named, although the set's name
     * comes from the id at index 0.
     */
    public static final int[] ATTRS_01010119_4;
    public static final int ATTRS_01010119_4_7F030255;
    public static final int ATTRS_01010119_4_7F0302BC;
    public static final int ATTRS_01010119_4_7F0302BD;

    public static final int[] ATTRS_01010142_4;
    public static final int ATTRS_01010142_4_01010142;
    public static final int ATTRS_01010142_4_7F0302B9;
    public static final int ATTRS_01010142_4_7F0302BA;
    public static final int ATTRS_01010142_4_7F0302BB;

    /**
     * Seven ids, each with its own constant 0-6 in array order; the id at index 0 is also index 0
     * of ATTRS_01010034_21.
     */
    public static final int[] ATTRS_01010034_7;
    public static final int ATTRS_01010034_7_01010034;
    public static final int ATTRS_01010034_7_0101016D;
    public static final int ATTRS_01010034_7_0101016E;
    public static final int ATTRS_01010034_7_0101016F;
    public static final int ATTRS_01010034_7_01010170;
    public static final int ATTRS_01010034_7_01010392;
    public static final int ATTRS_01010034_7_01010393;

    /**
     * Twenty-one ids spread over three source lines of 8, 8 and 5 values; constants cover 1-14, 17
     * and 18, and indexes 0, 15, 16, 19 and 20 are unnamed.
     */
    public static final int[] ATTRS_01010034_21;
    public static final int ATTRS_01010034_21_7F030032;
    public static final int ATTRS_01010034_21_7F030033;
    public static final int ATTRS_01010034_21_7F030034;
    public static final int ATTRS_01010034_21_7F030035;
    public static final int ATTRS_01010034_21_7F030036;
    public static final int ATTRS_01010034_21_7F0300EA;
    public static final int ATTRS_01010034_21_7F0300EB;
    public static final int ATTRS_01010034_21_7F0300EC;
    public static final int ATTRS_01010034_21_7F0300ED;
    public static final int ATTRS_01010034_21_7F0300EF;
    public static final int ATTRS_01010034_21_7F0300F0;
    public static final int ATTRS_01010034_21_7F0300F1;
    public static final int ATTRS_01010034_21_7F0300F2;
    public static final int ATTRS_01010034_21_7F030124;
    public static final int ATTRS_01010034_21_7F030173;
    public static final int ATTRS_01010034_21_7F0301B4;

    /**
     * The largest table, with 125 ids, yet only 14 indexes have constants: 0, 1, 84 and the run
     * 114-124.
     */
    public static final int[] ATTRS_01010057_125;
    public static final int ATTRS_01010057_125_01010057;
    public static final int ATTRS_01010057_125_010100AE;
    /**
     * Index 84 is the only named position between 1 and 114, so the 82 ids at 2-83 and the 29 at
     * 85-113 can be reached only by raw index.
     */
    public static final int ATTRS_01010057_125_7F030214;
    /**
     * The constants 114-124 are consecutive, but their names skip 7F0302DF: that id is absent from
     * this array and appears instead at index 16 of ATTRS_010100DA_17.
     */
    public static final int ATTRS_01010057_125_7F0302DE;
    public static final int ATTRS_01010057_125_7F0302E0;
    public static final int ATTRS_01010057_125_7F0302E1;
    public static final int ATTRS_01010057_125_7F0302E2;
    public static final int ATTRS_01010057_125_7F0302E3;
    public static final int ATTRS_01010057_125_7F0302E4;
    public static final int ATTRS_01010057_125_7F0302E5;
    public static final int ATTRS_01010057_125_7F0302E6;
    public static final int ATTRS_01010057_125_7F0302E7;
    public static final int ATTRS_01010057_125_7F0302E8;
    public static final int ATTRS_01010057_125_7F0302E9;

    public static final int[] ATTRS_7F03002A_1;
    public static final int ATTRS_7F03002A_1_7F03002A;

    /**
     * Four ids, each with its own constant 0-3.
     */
    public static final int[] ATTRS_01010107_4;
    public static final int ATTRS_01010107_4_01010107;
    public static final int ATTRS_01010107_4_7F030069;
    public static final int ATTRS_01010107_4_7F03006F;
    public static final int ATTRS_01010107_4_7F030070;

    /**
     * Nine ids, with every index 0-8 named; the five smaller ids come first because the array is
     * ascending.
     */
    public static final int[] ATTRS_010100AF_9;
    public static final int ATTRS_010100AF_9_010100AF;
    public static final int ATTRS_010100AF_9_010100C4;
    public static final int ATTRS_010100AF_9_01010126;
    public static final int ATTRS_010100AF_9_01010127;
    public static final int ATTRS_010100AF_9_01010128;
    /**
     * Index 5 here; the same id, 2130903270, sits at index 11 of ATTRS_7F030037_29, where it has
     * no constant, so within this class only this constant names its position.
     */
    public static final int ATTRS_010100AF_9_7F0300E6;
    public static final int ATTRS_010100AF_9_7F0300E8;
    public static final int ATTRS_010100AF_9_7F0301FD;
    public static final int ATTRS_010100AF_9_7F030244;

    /**
     * Four ids, but only indexes 0 and 3 are named; 1 and 2 have no constant.
     */
    public static final int[] ATTRS_010100B3_4;
    public static final int ATTRS_010100B3_4_010100B3;
    public static final int ATTRS_010100B3_4_01010181;

    public static final int[] ATTRS_010102AC_2;
    public static final int ATTRS_010102AC_2_010102AC;
    public static final int ATTRS_010102AC_2_010102AD;

    /**
     * Six ids, all named; several recur in ATTRS_01010002_23 at other indexes, for example the id
     * at 1 here is at 2 there.
     */
    public static final int[] ATTRS_0101000E_6;
    public static final int ATTRS_0101000E_6_0101000E;
    public static final int ATTRS_0101000E_6_010100D0;
    public static final int ATTRS_0101000E_6_01010194;
    public static final int ATTRS_0101000E_6_010101DE;
    public static final int ATTRS_0101000E_6_010101DF;
    public static final int ATTRS_0101000E_6_010101E0;

    /**
     * Twenty-three ids with every index 0-22 named, so these constants simply count up in array
     * order.
     */
    public static final int[] ATTRS_01010002_23;
    public static final int ATTRS_01010002_23_01010002;
    public static final int ATTRS_01010002_23_0101000E;
    public static final int ATTRS_01010002_23_010100D0;
    public static final int ATTRS_01010002_23_01010106;
    public static final int ATTRS_01010002_23_01010194;
    public static final int ATTRS_01010002_23_010101DE;
    public static final int ATTRS_01010002_23_010101DF;
    public static final int ATTRS_01010002_23_010101E1;
    public static final int ATTRS_01010002_23_010101E2;
    public static final int ATTRS_01010002_23_010101E3;
    public static final int ATTRS_01010002_23_010101E4;
    public static final int ATTRS_01010002_23_010101E5;
    public static final int ATTRS_01010002_23_0101026F;
    public static final int ATTRS_01010002_23_7F03000D;
    public static final int ATTRS_01010002_23_7F03001F;
    public static final int ATTRS_01010002_23_7F030021;
    public static final int ATTRS_01010002_23_7F03002C;
    public static final int ATTRS_01010002_23_7F0300BC;
    public static final int ATTRS_01010002_23_7F03014E;
    public static final int ATTRS_01010002_23_7F03014F;
    public static final int ATTRS_01010002_23_7F03020B;
    public static final int ATTRS_01010002_23_7F030243;
    public static final int ATTRS_01010002_23_7F0302CF;

    /**
     * Nine ids, with only 1, 5, 7 and 8 named; the namesake at index 0 and indexes 2-4 and 6 have
     * no constant.
     */
    public static final int[] ATTRS_010100AE_9;
    public static final int ATTRS_010100AE_9_0101012C;
    public static final int ATTRS_010100AE_9_01010130;
    public static final int ATTRS_010100AE_9_7F030226;
    public static final int ATTRS_010100AE_9_7F030267;

    /**
     * Three ids; index 1 has no constant, so the named indexes are 0 and 2.
     */
    public static final int[] ATTRS_01010176_3;
    public static final int ATTRS_01010176_3_01010176;
    public static final int ATTRS_01010176_3_7F03020C;

    public static final int[] ATTRS_7F03020D_2;
    public static final int ATTRS_7F03020D_2_7F03020D;
    public static final int ATTRS_7F03020D_2_7F030213;

    /**
     * Seventeen ids, each with a constant 0-16; the array spans three source lines of 8, 8 and 1
     * values.
     */
    public static final int[] ATTRS_010100DA_17;
    public static final int ATTRS_010100DA_17_010100DA;
    public static final int ATTRS_010100DA_17_0101011F;
    public static final int ATTRS_010100DA_17_01010220;
    public static final int ATTRS_010100DA_17_01010264;
    public static final int ATTRS_010100DA_17_7F030096;
    public static final int ATTRS_010100DA_17_7F0300B8;
    public static final int ATTRS_010100DA_17_7F0300E1;
    public static final int ATTRS_010100DA_17_7F030134;
    public static final int ATTRS_010100DA_17_7F030150;
    public static final int ATTRS_010100DA_17_7F030174;
    public static final int ATTRS_010100DA_17_7F03022A;
    public static final int ATTRS_010100DA_17_7F03022B;
    public static final int ATTRS_010100DA_17_7F030237;
    public static final int ATTRS_010100DA_17_7F030238;
    public static final int ATTRS_010100DA_17_7F030268;
    public static final int ATTRS_010100DA_17_7F030270;
    public static final int ATTRS_010100DA_17_7F0302DF;

    /**
     * Five ids, all named; index 4 holds the same id that is index 22 in ATTRS_7F030037_29 and 17
     * in ATTRS_010100AF_30.
     */
    public static final int[] ATTRS_010100B2_5;
    public static final int ATTRS_010100B2_5_010100B2;
    public static final int ATTRS_010100B2_5_01010176;
    public static final int ATTRS_010100B2_5_0101017B;
    public static final int ATTRS_010100B2_5_01010262;
    public static final int ATTRS_010100B2_5_7F030221;

    /**
     * Sixteen ids; indexes 6-9 have no constants, so the named ones run 0-5 and then 10-15.
     */
    public static final int[] ATTRS_01010095_16;
    public static final int ATTRS_01010095_16_01010095;
    public static final int ATTRS_01010095_16_01010096;
    public static final int ATTRS_01010095_16_01010097;
    public static final int ATTRS_01010095_16_01010098;
    public static final int ATTRS_01010095_16_0101009A;
    public static final int ATTRS_01010095_16_0101009B;
    public static final int ATTRS_01010095_16_010103AC;
    public static final int ATTRS_01010095_16_01010585;
    public static final int ATTRS_01010095_16_7F030127;
    public static final int ATTRS_01010095_16_7F03012F;
    public static final int ATTRS_01010095_16_7F03028F;
    public static final int ATTRS_01010095_16_7F0302AB;

    /**
     * Thirty ids; only index 1 lacks a constant, so the names cover 0 and then 2-29.
     */
    public static final int[] ATTRS_010100AF_30;
    public static final int ATTRS_010100AF_30_010100AF;
    public static final int ATTRS_010100AF_30_7F03006A;
    public static final int ATTRS_010100AF_30_7F03009E;
    public static final int ATTRS_010100AF_30_7F03009F;
    public static final int ATTRS_010100AF_30_7F0300BD;
    public static final int ATTRS_010100AF_30_7F0300BE;
    public static final int ATTRS_010100AF_30_7F0300BF;
    public static final int ATTRS_010100AF_30_7F0300C0;
    public static final int ATTRS_010100AF_30_7F0300C1;
    public static final int ATTRS_010100AF_30_7F0300C2;
    public static final int ATTRS_010100AF_30_7F0301C5;
    public static final int ATTRS_010100AF_30_7F0301C6;
    public static final int ATTRS_010100AF_30_7F0301DC;
    public static final int ATTRS_010100AF_30_7F0301FE;
    public static final int ATTRS_010100AF_30_7F030206;
    public static final int ATTRS_010100AF_30_7F030207;
    public static final int ATTRS_010100AF_30_7F030221;
    public static final int ATTRS_010100AF_30_7F030269;
    public static final int ATTRS_010100AF_30_7F03026A;
    public static final int ATTRS_010100AF_30_7F03026B;
    public static final int ATTRS_010100AF_30_7F0302BE;
    public static final int ATTRS_010100AF_30_7F0302C0;
    public static final int ATTRS_010100AF_30_7F0302C1;
    public static final int ATTRS_010100AF_30_7F0302C2;
    public static final int ATTRS_010100AF_30_7F0302C3;
    public static final int ATTRS_010100AF_30_7F0302C4;
    public static final int ATTRS_010100AF_30_7F0302C5;
    public static final int ATTRS_010100AF_30_7F0302C6;
    public static final int ATTRS_010100AF_30_7F0302C7;

    /**
     * Five ids, with constants only for 0 and 4; indexes 1-3 are unnamed.
     */
    public static final int[] ATTRS_01010000_5;
    public static final int ATTRS_01010000_5_01010000;
    public static final int ATTRS_01010000_5_7F0302AD;

    public static final int[] ATTRS_010100D4_3;
    public static final int ATTRS_010100D4_3_010100D4;
    public static final int ATTRS_010100D4_3_7F030040;
    public static final int ATTRS_010100D4_3_7F030041;

    /**
     * Three ids, all named; the id at 1 is also index 0 of ATTRS_010100F2_8.
     */
    public static final int[] ATTRS_010100D0_3;
    public static final int ATTRS_010100D0_3_010100D0;
    public static final int ATTRS_010100D0_3_010100F2;
    public static final int ATTRS_010100D0_3_010100F3;

    static {
        // Each array is built first and its index constants set after it. Nothing here reads
        // another field, so reordering the groups would change no value. final fixes only the
        // array reference, so an element written by any caller would be seen by every other
        // reader.
        ATTRS_7F030037_29 = new int[]{2130903095, 2130903102, 2130903103, 2130903229, 2130903230, 2130903231, 2130903232, 2130903233,
                2130903234, 2130903260, 2130903269, 2130903270, 2130903289, 2130903352, 2130903358, 2130903364,
                2130903365, 2130903368, 2130903378, 2130903391, 2130903493, 2130903560, 2130903585, 2130903592,
                2130903593, 2130903657, 2130903660, 2130903742, 2130903752};
        // These ints are assigned in the static initializer rather than at declaration, so they
        // are not compile-time constants: callers read them from this class at run time and cannot
        // use them as switch case labels.
        ATTRS_7F030037_29_7F030037 = 0;
        ATTRS_7F030037_29_7F03003E = 1;
        ATTRS_7F030037_29_7F03003F = 2;
        // Index 3, 2130903229, is the same id as index 5 of ATTRS_010100AF_30; the two sets place
        // it at different indexes.
        ATTRS_7F030037_29_7F0300BD = 3;
        // Jumps from 3 to 7 because indexes 4-6 hold 2130903230, 2130903231 and 2130903232, which
        // have no constant here.
        ATTRS_7F030037_29_7F0300C1 = 7;
        ATTRS_7F030037_29_7F0300DC = 9;
        ATTRS_7F030037_29_7F0300E5 = 10;
        ATTRS_7F030037_29_7F0300F9 = 12;
        ATTRS_7F030037_29_7F030138 = 13;
        ATTRS_7F030037_29_7F03013E = 14;
        ATTRS_7F030037_29_7F030144 = 15;
        // This is 17, not 16: index 16 holds 2130903365, an id without a constant in this set.
        ATTRS_7F030037_29_7F030148 = 17;
        // Going from 17 to 20 skips indexes 18 and 19, which hold 2130903378 and 2130903391.
        ATTRS_7F030037_29_7F0301C5 = 20;
        ATTRS_7F030037_29_7F030221 = 22;
        ATTRS_7F030037_29_7F030269 = 25;
        ATTRS_7F030037_29_7F03026C = 26;
        ATTRS_7F030037_29_7F0302BE = 27;
        ATTRS_7F030037_29_7F0302C8 = 28;

        ATTRS_010100B3_1 = new int[]{16842931};
        ATTRS_010100B3_1_010100B3 = 0;

        ATTRS_0101013F_1 = new int[]{16843071};
        ATTRS_0101013F_1_0101013F = 0;

        // Inserting an id into an array shifts every later index by one, so each position constant
        // after the insertion point must rise by one to stay correct.
        ATTRS_7F030037_6 = new int[]{2130903095, 2130903102, 2130903197, 2130903352, 2130903660, 2130903752};
        ATTRS_7F030037_6_7F030037 = 0;
        ATTRS_7F030037_6_7F03009D = 2;
        ATTRS_7F030037_6_7F030138 = 3;
        ATTRS_7F030037_6_7F03026C = 4;
        ATTRS_7F030037_6_7F0302C8 = 5;

        ATTRS_010100F2_8 = new int[]{16842994, 2130903147, 2130903148, 2130903482, 2130903483, 2130903557, 2130903623, 2130903625};
        ATTRS_010100F2_8_010100F2 = 0;
        ATTRS_010100F2_8_7F03006B = 1;
        ATTRS_010100F2_8_7F03006C = 2;
        ATTRS_010100F2_8_7F0301BA = 3;
        ATTRS_010100F2_8_7F0301BB = 4;
        ATTRS_010100F2_8_7F030205 = 5;
        ATTRS_010100F2_8_7F030247 = 6;
        ATTRS_010100F2_8_7F030249 = 7;

        ATTRS_01010119_4 = new int[]{16843033, 2130903637, 2130903740, 2130903741};
        // Starts at 1; index 0 holds 16843033, the set's namesake, with no constant.
        ATTRS_01010119_4_7F030255 = 1;
        ATTRS_01010119_4_7F0302BC = 2;
        ATTRS_01010119_4_7F0302BD = 3;

        ATTRS_01010142_4 = new int[]{16843074, 2130903737, 2130903738, 2130903739};
        ATTRS_01010142_4_01010142 = 0;
        ATTRS_01010142_4_7F0302B9 = 1;
        ATTRS_01010142_4_7F0302BA = 2;
        ATTRS_01010142_4_7F0302BB = 3;

        ATTRS_01010034_7 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        ATTRS_01010034_7_01010034 = 0;
        ATTRS_01010034_7_0101016D = 1;
        ATTRS_01010034_7_0101016E = 2;
        ATTRS_01010034_7_0101016F = 3;
        ATTRS_01010034_7_01010170 = 4;
        ATTRS_01010034_7_01010392 = 5;
        ATTRS_01010034_7_01010393 = 6;

        ATTRS_01010034_21 = new int[]{16842804, 2130903090, 2130903091, 2130903092, 2130903093, 2130903094, 2130903274, 2130903275,
                2130903276, 2130903277, 2130903279, 2130903280, 2130903281, 2130903282, 2130903332, 2130903335,
                2130903343, 2130903411, 2130903476, 2130903695, 2130903723};
        // There is no constant for index 0, whose value 16842804 is also index 0 of
        // ATTRS_01010034_7.
        ATTRS_01010034_21_7F030032 = 1;
        ATTRS_01010034_21_7F030033 = 2;
        ATTRS_01010034_21_7F030034 = 3;
        ATTRS_01010034_21_7F030035 = 4;
        ATTRS_01010034_21_7F030036 = 5;
        ATTRS_01010034_21_7F0300EA = 6;
        ATTRS_01010034_21_7F0300EB = 7;
        ATTRS_01010034_21_7F0300EC = 8;
        ATTRS_01010034_21_7F0300ED = 9;
        ATTRS_01010034_21_7F0300EF = 10;
        ATTRS_01010034_21_7F0300F0 = 11;
        ATTRS_01010034_21_7F0300F1 = 12;
        ATTRS_01010034_21_7F0300F2 = 13;
        ATTRS_01010034_21_7F030124 = 14;
        // Jumps to 17 because indexes 15 and 16 hold 2130903335 and 2130903343, left unnamed.
        ATTRS_01010034_21_7F030173 = 17;
        ATTRS_01010034_21_7F0301B4 = 18;

        // Fifteen source lines of eight values and a last line of five give 15 × 8 + 5 = 125
        // entries, matching the name.
        ATTRS_01010057_125 = new int[]{16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
                2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
                2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
                2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
                2130903074, 2130903078, 2130903079, 2130903080, 2130903081, 2130903089, 2130903124, 2130903140,
                2130903141, 2130903142, 2130903143, 2130903144, 2130903149, 2130903150, 2130903162, 2130903169,
                2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903208, 2130903209, 2130903216,
                2130903217, 2130903223, 2130903241, 2130903266, 2130903267, 2130903268, 2130903271, 2130903273,
                2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903364, 2130903377, 2130903478,
                2130903479, 2130903480, 2130903481, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488,
                2130903489, 2130903490, 2130903491, 2130903492, 2130903572, 2130903573, 2130903574, 2130903584,
                2130903586, 2130903596, 2130903598, 2130903599, 2130903600, 2130903609, 2130903610, 2130903611,
                2130903612, 2130903634, 2130903635, 2130903667, 2130903706, 2130903708, 2130903709, 2130903710,
                2130903712, 2130903713, 2130903714, 2130903715, 2130903718, 2130903719, 2130903754, 2130903755,
                2130903756, 2130903757, 2130903774, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780,
                2130903781, 2130903782, 2130903783, 2130903784, 2130903785};
        ATTRS_01010057_125_01010057 = 0;
        ATTRS_01010057_125_010100AE = 1;
        // Index 84 is the fifth value on the eleventh line, since that line starts at index 80:
        // 2130903572.
        ATTRS_01010057_125_7F030214 = 84;
        // Index 114 is the third value on the fifteenth line, which starts at 112; 114-124 then
        // run to the end of the array.
        ATTRS_01010057_125_7F0302DE = 114;
        ATTRS_01010057_125_7F0302E0 = 115;
        ATTRS_01010057_125_7F0302E1 = 116;
        ATTRS_01010057_125_7F0302E2 = 117;
        ATTRS_01010057_125_7F0302E3 = 118;
        ATTRS_01010057_125_7F0302E4 = 119;
        ATTRS_01010057_125_7F0302E5 = 120;
        ATTRS_01010057_125_7F0302E6 = 121;
        ATTRS_01010057_125_7F0302E7 = 122;
        ATTRS_01010057_125_7F0302E8 = 123;
        ATTRS_01010057_125_7F0302E9 = 124;

        ATTRS_7F03002A_1 = new int[]{2130903082};
        ATTRS_7F03002A_1_7F03002A = 0;

        // Index 0, 16843015, is the only smaller id; 1-3 hold 2130903145, 2130903151 and
        // 2130903152.
        ATTRS_01010107_4 = new int[]{16843015, 2130903145, 2130903151, 2130903152};
        ATTRS_01010107_4_01010107 = 0;
        ATTRS_01010107_4_7F030069 = 1;
        ATTRS_01010107_4_7F03006F = 2;
        ATTRS_01010107_4_7F030070 = 3;

        ATTRS_010100AF_9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903270, 2130903272, 2130903549, 2130903620};
        ATTRS_010100AF_9_010100AF = 0;
        ATTRS_010100AF_9_010100C4 = 1;
        ATTRS_010100AF_9_01010126 = 2;
        ATTRS_010100AF_9_01010127 = 3;
        ATTRS_010100AF_9_01010128 = 4;
        ATTRS_010100AF_9_7F0300E6 = 5;
        ATTRS_010100AF_9_7F0300E8 = 6;
        ATTRS_010100AF_9_7F0301FD = 7;
        ATTRS_010100AF_9_7F030244 = 8;

        // Ascending like every array here: 16842931 < 16842996 < 16842997 < 16843137.
        ATTRS_010100B3_4 = new int[]{16842931, 16842996, 16842997, 16843137};
        ATTRS_010100B3_4_010100B3 = 0;
        // This is 3, not 1: indexes 1 and 2 hold 16842996 and 16842997, which have no constants.
        ATTRS_010100B3_4_01010181 = 3;

        ATTRS_010102AC_2 = new int[]{16843436, 16843437};
        ATTRS_010102AC_2_010102AC = 0;
        ATTRS_010102AC_2_010102AD = 1;

        ATTRS_0101000E_6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        ATTRS_0101000E_6_0101000E = 0;
        ATTRS_0101000E_6_010100D0 = 1;
        ATTRS_0101000E_6_01010194 = 2;
        ATTRS_0101000E_6_010101DE = 3;
        ATTRS_0101000E_6_010101DF = 4;
        ATTRS_0101000E_6_010101E0 = 5;

        // Thirteen smaller ids are followed by ten larger ones, and all 23 are named below in the
        // same order.
        ATTRS_01010002_23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073, 2130903084, 2130903228,
                2130903374, 2130903375, 2130903563, 2130903619, 2130903759};
        ATTRS_01010002_23_01010002 = 0;
        ATTRS_01010002_23_0101000E = 1;
        ATTRS_01010002_23_010100D0 = 2;
        ATTRS_01010002_23_01010106 = 3;
        ATTRS_01010002_23_01010194 = 4;
        ATTRS_01010002_23_010101DE = 5;
        ATTRS_01010002_23_010101DF = 6;
        ATTRS_01010002_23_010101E1 = 7;
        ATTRS_01010002_23_010101E2 = 8;
        ATTRS_01010002_23_010101E3 = 9;
        ATTRS_01010002_23_010101E4 = 10;
        ATTRS_01010002_23_010101E5 = 11;
        ATTRS_01010002_23_0101026F = 12;
        // Index 13 is the first of the larger ids, 2130903053, directly after the thirteen smaller
        // ones at 0-12.
        ATTRS_01010002_23_7F03000D = 13;
        ATTRS_01010002_23_7F03001F = 14;
        ATTRS_01010002_23_7F030021 = 15;
        ATTRS_01010002_23_7F03002C = 16;
        ATTRS_01010002_23_7F0300BC = 17;
        ATTRS_01010002_23_7F03014E = 18;
        ATTRS_01010002_23_7F03014F = 19;
        ATTRS_01010002_23_7F03020B = 20;
        ATTRS_01010002_23_7F030243 = 21;
        ATTRS_01010002_23_7F0302CF = 22;

        ATTRS_010100AE_9 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903590, 2130903655};
        // Starts at 1 and jumps to 5: indexes 2-4 hold 16843053, 16843054 and 16843055, which are
        // unnamed.
        ATTRS_010100AE_9_0101012C = 1;
        ATTRS_010100AE_9_01010130 = 5;
        ATTRS_010100AE_9_7F030226 = 7;
        ATTRS_010100AE_9_7F030267 = 8;

        ATTRS_01010176_3 = new int[]{16843126, 16843465, 2130903564};
        ATTRS_01010176_3_01010176 = 0;
        // This is 2, skipping index 1, whose value 16843465 has no constant.
        ATTRS_01010176_3_7F03020C = 2;

        ATTRS_7F03020D_2 = new int[]{2130903565, 2130903571};
        ATTRS_7F03020D_2_7F03020D = 0;
        ATTRS_7F03020D_2_7F030213 = 1;

        // Four smaller ids at 0-3 are followed by thirteen larger ones at 4-16, each named.
        ATTRS_010100DA_17 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903190, 2130903224, 2130903265, 2130903348,
                2130903376, 2130903412, 2130903594, 2130903595, 2130903607, 2130903608, 2130903656, 2130903664,
                2130903775};
        ATTRS_010100DA_17_010100DA = 0;
        ATTRS_010100DA_17_0101011F = 1;
        ATTRS_010100DA_17_01010220 = 2;
        ATTRS_010100DA_17_01010264 = 3;
        ATTRS_010100DA_17_7F030096 = 4;
        ATTRS_010100DA_17_7F0300B8 = 5;
        ATTRS_010100DA_17_7F0300E1 = 6;
        ATTRS_010100DA_17_7F030134 = 7;
        ATTRS_010100DA_17_7F030150 = 8;
        ATTRS_010100DA_17_7F030174 = 9;
        ATTRS_010100DA_17_7F03022A = 10;
        ATTRS_010100DA_17_7F03022B = 11;
        ATTRS_010100DA_17_7F030237 = 12;
        ATTRS_010100DA_17_7F030238 = 13;
        ATTRS_010100DA_17_7F030268 = 14;
        ATTRS_010100DA_17_7F030270 = 15;
        // Index 16 is the last: 2130903775, the lone value on the third source line.
        ATTRS_010100DA_17_7F0302DF = 16;

        ATTRS_010100B2_5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903585};
        ATTRS_010100B2_5_010100B2 = 0;
        ATTRS_010100B2_5_01010176 = 1;
        ATTRS_010100B2_5_0101017B = 2;
        ATTRS_010100B2_5_01010262 = 3;
        ATTRS_010100B2_5_7F030221 = 4;

        // Twelve smaller ids come first, then four larger ones: 2130903335, 2130903343, 2130903695
        // and 2130903723. Those four also sit at indexes 15, 16, 19 and 20 of ATTRS_01010034_21,
        // where none of them has a constant.
        ATTRS_01010095_16 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903335, 2130903343, 2130903695, 2130903723};
        ATTRS_01010095_16_01010095 = 0;
        ATTRS_01010095_16_01010096 = 1;
        ATTRS_01010095_16_01010097 = 2;
        ATTRS_01010095_16_01010098 = 3;
        ATTRS_01010095_16_0101009A = 4;
        ATTRS_01010095_16_0101009B = 5;
        // Going from 5 to 10 skips indexes 6-9, which hold 16843105 through 16843108 and are
        // unnamed.
        ATTRS_01010095_16_010103AC = 10;
        ATTRS_01010095_16_01010585 = 11;
        // Index 12 here; the same id is index 15 of ATTRS_01010034_21, which names no constant for
        // it.
        ATTRS_01010095_16_7F030127 = 12;
        ATTRS_01010095_16_7F03012F = 13;
        ATTRS_01010095_16_7F03028F = 14;
        ATTRS_01010095_16_7F0302AB = 15;

        // Two smaller ids sit at 0-1, then twenty-eight larger ones at 2-29.
        ATTRS_010100AF_30 = new int[]{16842927, 16843072, 2130903146, 2130903198, 2130903199, 2130903229, 2130903230, 2130903231,
                2130903232, 2130903233, 2130903234, 2130903493, 2130903494, 2130903516, 2130903550, 2130903558,
                2130903559, 2130903585, 2130903657, 2130903658, 2130903659, 2130903742, 2130903744, 2130903745,
                2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751};
        ATTRS_010100AF_30_010100AF = 0;
        // Going from 0 to 2 skips index 1, whose value 16843072 has no constant.
        ATTRS_010100AF_30_7F03006A = 2;
        ATTRS_010100AF_30_7F03009E = 3;
        ATTRS_010100AF_30_7F03009F = 4;
        ATTRS_010100AF_30_7F0300BD = 5;
        ATTRS_010100AF_30_7F0300BE = 6;
        ATTRS_010100AF_30_7F0300BF = 7;
        ATTRS_010100AF_30_7F0300C0 = 8;
        ATTRS_010100AF_30_7F0300C1 = 9;
        ATTRS_010100AF_30_7F0300C2 = 10;
        // Index 11 holds 2130903493, the same id that is index 20 of ATTRS_7F030037_29.
        ATTRS_010100AF_30_7F0301C5 = 11;
        ATTRS_010100AF_30_7F0301C6 = 12;
        ATTRS_010100AF_30_7F0301DC = 13;
        ATTRS_010100AF_30_7F0301FE = 14;
        ATTRS_010100AF_30_7F030206 = 15;
        ATTRS_010100AF_30_7F030207 = 16;
        ATTRS_010100AF_30_7F030221 = 17;
        ATTRS_010100AF_30_7F030269 = 18;
        ATTRS_010100AF_30_7F03026A = 19;
        ATTRS_010100AF_30_7F03026B = 20;
        // Index 21 holds 2130903742; 22-29 then hold the consecutive values 2130903744 to
        // 2130903751.
        ATTRS_010100AF_30_7F0302BE = 21;
        ATTRS_010100AF_30_7F0302C0 = 22;
        ATTRS_010100AF_30_7F0302C1 = 23;
        ATTRS_010100AF_30_7F0302C2 = 24;
        ATTRS_010100AF_30_7F0302C3 = 25;
        ATTRS_010100AF_30_7F0302C4 = 26;
        ATTRS_010100AF_30_7F0302C5 = 27;
        ATTRS_010100AF_30_7F0302C6 = 28;
        ATTRS_010100AF_30_7F0302C7 = 29;

        ATTRS_01010000_5 = new int[]{16842752, 16842970, 2130903567, 2130903570, 2130903725};
        ATTRS_01010000_5_01010000 = 0;
        // Index 4 is the last, 2130903725; indexes 1-3 are unnamed.
        ATTRS_01010000_5_7F0302AD = 4;

        ATTRS_010100D4_3 = new int[]{16842964, 2130903104, 2130903105};
        ATTRS_010100D4_3_010100D4 = 0;
        ATTRS_010100D4_3_7F030040 = 1;
        ATTRS_010100D4_3_7F030041 = 2;

        // Index 0 holds 16842960, which is also index 1 of ATTRS_0101000E_6 and index 2 of
        // ATTRS_01010002_23.
        ATTRS_010100D0_3 = new int[]{16842960, 16842994, 16842995};
        ATTRS_010100D0_3_010100D0 = 0;
        ATTRS_010100D0_3_010100F2 = 1;
        ATTRS_010100D0_3_010100F3 = 2;
    }
}
