/*
 * Orders File objects by name, ignoring case, by lower-casing both names before a String
 * compareTo; non-File arguments throw ClassCastException.
 */
package com.lorretec;

import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator2 implements Comparator {
   public static final FileNameComparator2 INSTANCE = new FileNameComparator2();

   @Override
   public final int compare(Object o1, Object o2) {
      File f1 = (File) o1;
      File f2 = (File) o2;
      int chooseMode = ChooserDialog.CHOOSE_MODE_NORMAL;
      // Example: "b.txt" against "A.txt" compares "b.txt" with "a.txt", which gives a positive
      // result, so A.txt sorts first.
      return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
   }
}
