/*
 * Holds fixed tables of integer attribute IDs as int arrays, plus int constants that give
 * positions inside those arrays. Every array is built once in the static initializer when the
 * class is first loaded. Each position constant is meant for the array its name begins with:
 * attrSetMain_28 indexes attrSetMain and reads its last entry, 2130903403. Names like
 * attrSet16843033x4 spell out the first entry and the length, so that array starts with 16843033
 * and holds four entries.
 */
package app.res;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and is read
 * purely through its static fields.
 */
public abstract class StyleableIds {
    /**
     * The largest general table, 29 IDs in ascending order; the attrSetMain_ constants below
     * address 16 of its positions, from 0 up to 28, the last entry.
     */
    public static final int[] attrSetMain;
    public static final int[] attrSetCheck;
    public static final int[] attrSetToggle;
    /**
     * attrSetEmpty and attrSetNone are each assigned their own new int[0], so they are two
     * distinct zero-length arrays, equal in content but not the same reference, and any index into
     * either throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrSetEmpty;
    public static final int[] attrSetStyle;
    public static final int[] attrSet2130903197x2;
    public static final int[] attrSet16842994x8;
    public static final int[] attrSetNone;
    public static final int[] attrSet16843033x4;
    public static final int[] attrSet16843074x4;
    public static final int[] attrSet16842804x7;
    public static final int[] attrSet16842804x22;
    /**
     * The longest table; the only position constant into it is attrSet16842839x127_117.
     */
    public static final int[] attrSet16842839x127;
    public static final int[] attrSet2130903089x1;
    public static final int[] attrSet16843016x4;
    public static final int[] attrSet16843015x4;
    public static final int[] attrSet2130903093x8;
    public static final int[] attrSet16842927x9;
    public static final int[] attrSet16842931x4;
    public static final int[] attrSet16843436x2;
    public static final int[] attrSet16842766x6;
    public static final int[] attrSet16842754x23;
    public static final int[] attrSet16842926x9;
    public static final int[] attrSet16843126x3;
    public static final int[] attrSet2130903352x1;
    public static final int[] attrSet2130903285x2;
    public static final int[] attrSet16842970x17;
    public static final int[] attrSet16842930x5;
    public static final int[] attrSet16843044x14;
    public static final int[] attrSet16842901x16;
    public static final int[] attrSet16842927x30;
    public static final int[] attrSet16842752x5;
    public static final int[] attrSet16842964x3;
    public static final int[] attrSet16842960x3;

    static {
        // The static block is the only place the final arrays get their values; each is assigned
        // exactly once, as Java requires for a static final field without an initializer, and this
        // happens before any other code can read them.
        attrSetMain = new int[]{2130903101, 2130903102, 2130903103, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903156, 2130903169, 2130903170, 2130903191, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903233, 2130903238, 2130903267, 2130903278, 2130903295, 2130903310, 2130903311, 2130903356, 2130903359, 2130903394, 2130903403};
        // attrSetCheck and attrSetToggle each hold a single ID, so the only valid index into
        // either is 0.
        attrSetCheck = new int[]{16842931};
        attrSetToggle = new int[]{16843071};
        attrSetEmpty = new int[0];
        // attrSetStyle shares its first two IDs with attrSetMain but diverges after that, so
        // indices do not carry over: attrSetStyle_2 reads 2130903131 while attrSetMain_2 reads
        // 2130903103.
        attrSetStyle = new int[]{2130903101, 2130903102, 2130903131, 2130903221, 2130903359, 2130903403};
        attrSet2130903197x2 = new int[]{2130903197, 2130903234};
        attrSet16842994x8 = new int[]{16842994, 2130903115, 2130903116, 2130903256, 2130903257, 2130903275, 2130903338, 2130903339};
        attrSetNone = new int[0];
        attrSet16843033x4 = new int[]{16843033, 2130903350, 2130903392, 2130903393};
        attrSet16843074x4 = new int[]{16843074, 2130903389, 2130903390, 2130903391};
        // attrSet16842804x7 and attrSet16842804x22 begin with the same ID 16842804 and are told
        // apart only by the length in their names.
        attrSet16842804x7 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Worked index: attrSet16842804x22_8 is 8, which lands on 2130903176, and
        // attrSet16842804x22_18 lands on 2130903242.
        attrSet16842804x22 = new int[]{16842804, 2130903096, 2130903097, 2130903098, 2130903099, 2130903100, 2130903174, 2130903175, 2130903176, 2130903177, 2130903179, 2130903180, 2130903181, 2130903182, 2130903192, 2130903205, 2130903207, 2130903216, 2130903242, 2130903251, 2130903372, 2130903383};
        attrSet16842839x127 = new int[]{16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903076, 2130903082, 2130903083, 2130903084, 2130903085, 2130903095, 2130903107, 2130903108, 2130903109, 2130903110, 2130903111, 2130903112, 2130903118, 2130903119, 2130903126, 2130903127, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903145, 2130903154, 2130903160, 2130903165, 2130903166, 2130903171, 2130903173, 2130903184, 2130903185, 2130903187, 2130903188, 2130903190, 2130903223, 2130903232, 2130903252, 2130903253, 2130903254, 2130903255, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265, 2130903266, 2130903289, 2130903290, 2130903291, 2130903294, 2130903296, 2130903315, 2130903316, 2130903317, 2130903318, 2130903323, 2130903328, 2130903330, 2130903331, 2130903343, 2130903344, 2130903368, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903404, 2130903405, 2130903406, 2130903407, 2130903415, 2130903418, 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903427};
        attrSet2130903089x1 = new int[]{2130903089};
        attrSet16843016x4 = new int[]{16843016, 2130903123, 2130903124, 2130903125};
        attrSet16843015x4 = new int[]{16843015, 2130903113, 2130903120, 2130903121};
        attrSet2130903093x8 = new int[]{2130903093, 2130903094, 2130903106, 2130903134, 2130903178, 2130903219, 2130903342, 2130903385};
        // attrSet16842927x9 and attrSet16842927x30 also share a first entry, but at index 2 the
        // first gives 16843046 and the second 2130903114, so each constant must stay with its own
        // array.
        attrSet16842927x9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903170, 2130903172, 2130903272, 2130903335};
        attrSet16842931x4 = new int[]{16842931, 16842996, 16842997, 16843137};
        attrSet16843436x2 = new int[]{16843436, 16843437};
        attrSet16842766x6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        attrSet16842754x23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903074, 2130903091, 2130903147, 2130903227, 2130903228, 2130903281, 2130903334, 2130903408};
        attrSet16842926x9 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903308, 2130903354};
        attrSet16843126x3 = new int[]{16843126, 16843465, 2130903284};
        attrSet2130903352x1 = new int[]{2130903352};
        attrSet2130903285x2 = new int[]{2130903285, 2130903288};
        attrSet16842970x17 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903130, 2130903146, 2130903157, 2130903220, 2130903229, 2130903243, 2130903312, 2130903313, 2130903321, 2130903322, 2130903355, 2130903360, 2130903416};
        attrSet16842930x5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903295};
        attrSet16843044x14 = new int[]{16843044, 16843045, 16843074, 2130903337, 2130903349, 2130903364, 2130903365, 2130903369, 2130903386, 2130903387, 2130903388, 2130903409, 2130903410, 2130903411};
        // The last four IDs here, 2130903207, 2130903216, 2130903372 and 2130903383, also close
        // attrSet16842804x22. They sit at positions 12 to 15 here but at 16, 17, 20 and 21 there,
        // so the same ID can have a different index in each table.
        attrSet16842901x16 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903207, 2130903216, 2130903372, 2130903383};
        // attrSetMain's run 2130903148 through 2130903153 appears here at positions 5 to 10,
        // whereas in attrSetMain it occupies positions 3 to 8.
        attrSet16842927x30 = new int[]{16842927, 16843072, 2130903114, 2130903132, 2130903133, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903267, 2130903268, 2130903269, 2130903273, 2130903276, 2130903277, 2130903295, 2130903356, 2130903357, 2130903358, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402};
        attrSet16842752x5 = new int[]{16842752, 16842970, 2130903286, 2130903287, 2130903384};
        attrSet16842964x3 = new int[]{16842964, 2130903104, 2130903105};
        attrSet16842960x3 = new int[]{16842960, 16842994, 16842995};
    }

    // Each index constant below is named after the attribute set it points into and the position in it.
    public static final int attrSet16842804x22_8 = 8;
    /**
     * attrSet16842754x23 has a constant for each of its 23 positions, 0 through 22; index 13 reads
     * 2130903053 and index 22 reads the last entry, 2130903408.
     */
    public static final int attrSet16842754x23_13 = 13;
    /**
     * attrSet16843044x14_10 reads 2130903388; constants exist for all 14 positions of that array.
     */
    public static final int attrSet16843044x14_10 = 10;
    /**
     * These are compile-time constants, so Java copies their values into any class that uses them.
     * If an array is reordered, the matching constants must change and every user must be
     * recompiled to pick up the new positions.
     */
    public static final int attrSetMain_0 = 0;
    public static final int attrSet16842804x22_9 = 9;
    public static final int attrSet16842754x23_14 = 14;
    public static final int attrSet16843044x14_11 = 11;
    /**
     * attrSet16842960x3 indices 0 to 2 map to 16842960, 16842994 and 16842995.
     */
    public static final int attrSet16842960x3_0 = 0;
    public static final int attrSetMain_1 = 1;
    public static final int attrSet16842804x22_10 = 10;
    public static final int attrSet16842754x23_15 = 15;
    public static final int attrSet16843044x14_12 = 12;
    public static final int attrSet16842960x3_1 = 1;
    public static final int attrSetMain_2 = 2;
    public static final int attrSet16842804x22_11 = 11;
    public static final int attrSet16842754x23_16 = 16;
    public static final int attrSet16843044x14_13 = 13;
    public static final int attrSet16842960x3_2 = 2;
    public static final int attrSetMain_3 = 3;
    public static final int attrSet16842804x22_12 = 12;
    public static final int attrSet16842754x23_17 = 17;
    public static final int attrSetMain_7 = 7;
    public static final int attrSet16842804x22_13 = 13;
    public static final int attrSet16842754x23_18 = 18;
    /**
     * attrSet16842901x16 has constants for positions 0 to 5 and 10 to 15; positions 6 to 9 have
     * none.
     */
    public static final int attrSet16842901x16_0 = 0;
    public static final int attrSetMain_9 = 9;
    public static final int attrSet16842804x22_14 = 14;
    public static final int attrSet16842754x23_19 = 19;
    public static final int attrSet16842901x16_1 = 1;
    public static final int attrSetMain_10 = 10;
    public static final int attrSet16842804x22_15 = 15;
    public static final int attrSet16842754x23_20 = 20;
    public static final int attrSet16842901x16_2 = 2;
    public static final int attrSetMain_13 = 13;
    public static final int attrSet16842804x22_18 = 18;
    public static final int attrSet16842754x23_21 = 21;
    public static final int attrSet16842901x16_3 = 3;
    public static final int attrSetMain_15 = 15;
    public static final int attrSet16842804x22_19 = 19;
    public static final int attrSet16842754x23_22 = 22;
    public static final int attrSet16842901x16_4 = 4;
    public static final int attrSetMain_17 = 17;
    public static final int attrSet16842901x16_5 = 5;
    public static final int attrSetMain_20 = 20;
    /**
     * With 127 entries, 117 is well inside the range of this table.
     */
    public static final int attrSet16842839x127_117 = 117;
    public static final int attrSet16842926x9_1 = 1;
    public static final int attrSet16842901x16_10 = 10;
    public static final int attrSetMain_22 = 22;
    /**
     * attrSet16842926x9 constants cover 1, 5, 7 and 8; index 8 is the last entry, 2130903354.
     */
    public static final int attrSet16842926x9_5 = 5;
    public static final int attrSet16842901x16_11 = 11;
    public static final int attrSetMain_25 = 25;
    public static final int attrSet2130903089x1_0 = 0;
    public static final int attrSet16842926x9_7 = 7;
    public static final int attrSet16842901x16_12 = 12;
    public static final int attrSetMain_26 = 26;
    public static final int attrSet16842926x9_8 = 8;
    public static final int attrSet16842901x16_13 = 13;
    public static final int attrSetMain_27 = 27;
    public static final int attrSet16842901x16_14 = 14;
    /**
     * attrSetMain_28 is the highest valid index of its 29-entry array; any larger value would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int attrSetMain_28 = 28;
    /**
     * attrSet16843126x3_0 and attrSet16843126x3_2 read 16843126 and 2130903284; position 1 has no
     * constant.
     */
    public static final int attrSet16843126x3_0 = 0;
    public static final int attrSet16842901x16_15 = 15;
    public static final int attrSet16843126x3_2 = 2;
    /**
     * Index 0 is the only valid position in the one-entry arrays attrSetCheck, attrSetToggle and
     * attrSet2130903089x1.
     */
    public static final int attrSetCheck_0 = 0;
    public static final int attrSet16842927x9_0 = 0;
    /**
     * attrSet16842927x30 has constants for 0 and for 2 through 29, skipping 1; index 29 reads its
     * last entry, 2130903402.
     */
    public static final int attrSet16842927x30_0 = 0;
    public static final int attrSet16842927x9_1 = 1;
    public static final int attrSet16842927x30_2 = 2;
    public static final int attrSetToggle_0 = 0;
    public static final int attrSet16842927x9_2 = 2;
    public static final int attrSet2130903285x2_0 = 0;
    public static final int attrSet16842927x30_3 = 3;
    public static final int attrSet16842927x9_3 = 3;
    public static final int attrSet2130903285x2_1 = 1;
    public static final int attrSet16842927x30_4 = 4;
    public static final int attrSet16842927x9_4 = 4;
    public static final int attrSet16842927x30_5 = 5;
    /**
     * attrSetStyle constants cover 0 and 2 to 5 of its six entries; attrSetStyle_5 reads
     * 2130903403, the same ID as attrSetMain_28.
     */
    public static final int attrSetStyle_0 = 0;
    public static final int attrSet16842927x9_5 = 5;
    /**
     * attrSet16842970x17 constants run from 0 to 16, one per entry.
     */
    public static final int attrSet16842970x17_0 = 0;
    public static final int attrSet16842927x30_6 = 6;
    public static final int attrSetStyle_2 = 2;
    public static final int attrSet16842927x9_6 = 6;
    public static final int attrSet16842970x17_1 = 1;
    public static final int attrSet16842927x30_7 = 7;
    public static final int attrSetStyle_3 = 3;
    public static final int attrSet16842927x9_7 = 7;
    public static final int attrSet16842970x17_2 = 2;
    public static final int attrSet16842927x30_8 = 8;
    public static final int attrSetStyle_4 = 4;
    public static final int attrSet16842927x9_8 = 8;
    public static final int attrSet16842970x17_3 = 3;
    public static final int attrSet16842927x30_9 = 9;
    public static final int attrSetStyle_5 = 5;
    public static final int attrSet16842970x17_4 = 4;
    public static final int attrSet16842927x30_10 = 10;
    public static final int attrSet16842970x17_5 = 5;
    public static final int attrSet16842927x30_11 = 11;
    public static final int attrSet16843436x2_0 = 0;
    public static final int attrSet16842970x17_6 = 6;
    public static final int attrSet16842927x30_12 = 12;
    public static final int attrSet16843436x2_1 = 1;
    public static final int attrSet16842970x17_7 = 7;
    public static final int attrSet16842927x30_13 = 13;
    public static final int attrSet16842970x17_8 = 8;
    public static final int attrSet16842927x30_14 = 14;
    /**
     * attrSet16843033x4 constants cover positions 1 to 3 but not 0.
     */
    public static final int attrSet16843033x4_1 = 1;
    public static final int attrSet16842766x6_0 = 0;
    public static final int attrSet16842970x17_9 = 9;
    public static final int attrSet16842927x30_15 = 15;
    public static final int attrSet16843033x4_2 = 2;
    public static final int attrSet16842766x6_1 = 1;
    public static final int attrSet16842970x17_10 = 10;
    public static final int attrSet16842927x30_16 = 16;
    public static final int attrSet16843033x4_3 = 3;
    public static final int attrSet16842766x6_2 = 2;
    public static final int attrSet16842970x17_11 = 11;
    public static final int attrSet16842927x30_17 = 17;
    public static final int attrSet16842766x6_3 = 3;
    public static final int attrSet16842970x17_12 = 12;
    public static final int attrSet16842927x30_18 = 18;
    public static final int attrSet16842766x6_4 = 4;
    public static final int attrSet16842970x17_13 = 13;
    public static final int attrSet16842927x30_19 = 19;
    /**
     * attrSet16842804x7 constants run from 0 to 6, one per entry. They are separate names from the
     * attrSet16842804x22 constants (1 to 15, 18 and 19), even though both arrays start with
     * 16842804.
     */
    public static final int attrSet16842804x7_0 = 0;
    public static final int attrSet16842766x6_5 = 5;
    public static final int attrSet16842970x17_14 = 14;
    public static final int attrSet16842927x30_20 = 20;
    public static final int attrSet16842804x7_1 = 1;
    public static final int attrSet16842970x17_15 = 15;
    public static final int attrSet16842927x30_21 = 21;
    public static final int attrSet16842804x7_2 = 2;
    public static final int attrSet16842754x23_0 = 0;
    public static final int attrSet16842970x17_16 = 16;
    public static final int attrSet16842927x30_22 = 22;
    public static final int attrSet16842804x7_3 = 3;
    public static final int attrSet16842754x23_1 = 1;
    public static final int attrSet16842927x30_23 = 23;
    public static final int attrSet16842804x7_4 = 4;
    public static final int attrSet16842754x23_2 = 2;
    public static final int attrSet16842927x30_24 = 24;
    public static final int attrSet16842804x7_5 = 5;
    public static final int attrSet16842754x23_3 = 3;
    public static final int attrSet16843044x14_0 = 0;
    public static final int attrSet16842927x30_25 = 25;
    public static final int attrSet16842804x7_6 = 6;
    public static final int attrSet16842754x23_4 = 4;
    public static final int attrSet16843044x14_1 = 1;
    public static final int attrSet16842927x30_26 = 26;
    public static final int attrSet16842754x23_5 = 5;
    public static final int attrSet16843044x14_2 = 2;
    public static final int attrSet16842927x30_27 = 27;
    public static final int attrSet16842804x22_1 = 1;
    public static final int attrSet16842754x23_6 = 6;
    public static final int attrSet16843044x14_3 = 3;
    public static final int attrSet16842927x30_28 = 28;
    public static final int attrSet16842804x22_2 = 2;
    public static final int attrSet16842754x23_7 = 7;
    public static final int attrSet16843044x14_4 = 4;
    public static final int attrSet16842927x30_29 = 29;
    public static final int attrSet16842804x22_3 = 3;
    public static final int attrSet16842754x23_8 = 8;
    public static final int attrSet16843044x14_5 = 5;
    public static final int attrSet16842804x22_4 = 4;
    public static final int attrSet16842754x23_9 = 9;
    public static final int attrSet16843044x14_6 = 6;
    public static final int attrSet16842804x22_5 = 5;
    public static final int attrSet16842754x23_10 = 10;
    public static final int attrSet16843044x14_7 = 7;
    /**
     * attrSet16842964x3 indices 0 to 2 read 16842964, 2130903104 and 2130903105.
     */
    public static final int attrSet16842964x3_0 = 0;
    public static final int attrSet16842804x22_6 = 6;
    public static final int attrSet16842754x23_11 = 11;
    public static final int attrSet16843044x14_8 = 8;
    public static final int attrSet16842964x3_1 = 1;
    public static final int attrSet16842804x22_7 = 7;
    public static final int attrSet16842754x23_12 = 12;
    public static final int attrSet16843044x14_9 = 9;
    /**
     * The declaration order of these constants is interleaved across arrays and has no effect in
     * Java; only each value and the array named in its prefix matter.
     */
    public static final int attrSet16842964x3_2 = 2;
}
