/*
 * Keeps timed entries for a Swing table. On each add, it drops entries older than maxAgeSeconds,
 * appends the new one and fires a data change. Setting frozen makes addEntry ignore new entries.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ExpiringTableModel extends AbstractTableModel {
    public boolean frozen = false;

    public List<TimedEntry> entries = new ArrayList<>();
    public int maxAgeSeconds;

    public ExpiringTableModel(int maxAgeSeconds)
    {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    public void clearEntries()
    {
        entries.clear();
        fireTableDataChanged();
    }

    public Object getEntry(int i)
    {
        return entries.get(i);
    }

    public synchronized void addEntry(TimedEntry entry)
    {
        if(frozen)
            return;
        // Integer.MAX_VALUE keeps entries forever; otherwise drop the ones older than maxAgeSeconds
        if (maxAgeSeconds != Integer.MAX_VALUE)
        {
            Iterator<TimedEntry> iterator = entries.iterator();
            long date = new Date().getTime();
            while (iterator.hasNext())
            {
                TimedEntry depCon = iterator.next();
                // The timestamp is compared in epoch milliseconds: with maxAgeSeconds 30, an entry
                // stamped 31 s ago is removed. The 1000L keeps the product a long, since 3,000,000
                // seconds would overflow an int.
                if ((depCon.timestamp + (maxAgeSeconds * 1000L)) < date)
                    iterator.remove();
            }
        }
        entries.add(entry);
        fireTableDataChanged();
    }
}
