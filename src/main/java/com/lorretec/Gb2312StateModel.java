/*
 * Supplies the tables for a GB2312 recognizer built on CodingScheme. CLASS_TABLE assigns a class
 * to every byte value 0x00–0xff, eight entries per packed NibbleBlock word. STATE_TABLE holds the
 * transitions, packed the same way. CHAR_LEN_TABLE has one entry for each class value 0–6 that
 * appears in CLASS_TABLE. The constructor wraps the first two tables in NibbleBlock readers and
 * passes all three to the superclass, together with DefaultValues.GB2312.
 */
package com.lorretec;

/**
 * The three tables are static and shared, so every instance is built from the same arrays. Editing
 * an entry changes the behaviour of models created afterwards.
 */
public class Gb2312StateModel extends CodingScheme {

  // GB2312 字节分类表
  public static int[] CLASS_TABLE =
      new int[] {
        NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), // 00-07
        NibbleBlock.pack(1, 1, 1, 1, 1, 1, 0, 0), // 08-0f
        NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), // 10-17
        NibbleBlock.pack(1, 1, 1, 0, 1, 1, 1, 1), // 18-1f
        NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), // 20-27
        NibbleBlock.pack(1, 1, 1, 1, 1, 1, 1, 1), // 28-2f
        NibbleBlock.pack(3, 3, 3, 3, 3, 3, 3, 3), // 30-37
        NibbleBlock.pack(3, 3, 1, 1, 1, 1, 1, 1), // 38-3f
        NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), // 40-47
        NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), // 48-4f
        NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), // 50-57
        NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), // 58-5f
        NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), // 60-67
        NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), // 68-6f
        NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 2), // 70-77
        NibbleBlock.pack(2, 2, 2, 2, 2, 2, 2, 4), // 78-7f
        NibbleBlock.pack(5, 6, 6, 6, 6, 6, 6, 6), // 80-87
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // 88-8f
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // 90-97
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // 98-9f
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // a0-a7
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // a8-af
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // b0-b7
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // b8-bf
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // c0-c7
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // c8-cf
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // d0-d7
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // d8-df
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // e0-e7
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // e8-ef
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 6), // f0-f7
        NibbleBlock.pack(6, 6, 6, 6, 6, 6, 6, 0)
      }; // f8-ff

  // 声明状态模式
  public static int[] STATE_TABLE =
      new int[] {
        NibbleBlock.pack(1, 0, 0, 0, 0, 0, 3, 1),
        NibbleBlock.pack(1, 1, 1, 1, 1, 1, 2, 2),
        NibbleBlock.pack(2, 2, 2, 2, 2, 1, 1, 0),
        NibbleBlock.pack(4, 1, 0, 0, 1, 1, 1, 1),
        NibbleBlock.pack(1, 1, 5, 1, 1, 1, 2, 1),
        NibbleBlock.pack(1, 1, 0, 0, 0, 0, 0, 0)
      };

  // 声明字符长度模型
  public static int[] CHAR_LEN_TABLE = new int[] {0, 1, 1, 1, 1, 1, 2};

  /**
   * Has no per-instance state: everything passed to the superclass comes from the static tables
   * and constants.
   */
  public Gb2312StateModel() {
    // Argument order matters: class reader, the count 7, state reader, length table, then the
    // DefaultValues entry. Both readers use the same NibbleBlock parameters and differ only in
    // their packed data.
    super(
        new NibbleBlock(3, 7, 2, 0xf, CLASS_TABLE),
        7,
        new NibbleBlock(3, 7, 2, 0xf, STATE_TABLE),
        CHAR_LEN_TABLE,
        DefaultValues.GB2312);
  }
}
