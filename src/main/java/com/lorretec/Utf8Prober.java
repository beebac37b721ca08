package com.lorretec;

public class Utf8Prober extends CodingScheme {
    public Utf8Prober() {
        // Both tables are wrapped in a CodeTable with the same four leading arguments. The static
        // arrays are initialised when the class loads, before any constructor reads them.
        super(new CodeTable(3, 7, 2, 15, classTable2), 16, new CodeTable(3, 7, 2, 15, stateTable2), charLenTable3, TableMode.UTF8);
    }

    /**
     * Thirty-two rows, each packing eight values with CodeTable.pack, for 256 entries in all; it
     * feeds the first CodeTable.
     */
    public static int[] classTable2 = {
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,0,0),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,0,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(2,2,2,2,3,3,3,3),
        CodeTable.pack(4,4,4,4,4,4,4,4),
        CodeTable.pack(4,4,4,4,4,4,4,4),
        CodeTable.pack(4,4,4,4,4,4,4,4),
        CodeTable.pack(5,5,5,5,5,5,5,5),
        CodeTable.pack(5,5,5,5,5,5,5,5),
        CodeTable.pack(5,5,5,5,5,5,5,5),
        CodeTable.pack(5,5,5,5,5,5,5,5),
        CodeTable.pack(0,0,6,6,6,6,6,6),
        CodeTable.pack(6,6,6,6,6,6,6,6),
        CodeTable.pack(6,6,6,6,6,6,6,6),
        CodeTable.pack(6,6,6,6,6,6,6,6),
        CodeTable.pack(7,8,8,8,8,8,8,8),
        CodeTable.pack(8,8,8,8,8,9,8,8),
        CodeTable.pack(10,11,11,11,11,11,11,11),
        CodeTable.pack(12,13,13,13,14,15,0,0),
    };

    /**
     * Twenty-six rows of eight packed values, for 208 entries in all; it feeds the second
     * CodeTable.
     */
    public static int[] stateTable2 = {
        CodeTable.pack(1,0,1,1,1,1,12,10),
        CodeTable.pack(9,11,8,7,6,5,4,3),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(2,2,2,2,2,2,2,2),
        CodeTable.pack(2,2,2,2,2,2,2,2),
        CodeTable.pack(1,1,5,5,5,5,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,5,5,5,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,7,7,7,7,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,7,7,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,9,9,9,9,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,9,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,12,12,12,12,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,1,1,1,12,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,12,12,12,1,1,1),
        CodeTable.pack(1,1,1,1,1,1,1,1),
        CodeTable.pack(1,1,0,0,0,0,1,1), 
        CodeTable.pack(1,1,1,1,1,1,1,1),
    };

    /**
     * Sixteen plain ints, not packed, passed straight to CodingScheme as the length table.
     */
    public static int[] charLenTable3 = {
            0,   1 , 0 , 0 , 0 , 0 , 2 , 3
        ,   3  , 3 , 4 , 4  ,  5  ,   5 , 6
        ,   6
    };

}
