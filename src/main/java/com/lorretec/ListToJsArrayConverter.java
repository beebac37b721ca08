/*
 * Turns a captured Java list into a new QuickJS array in the given context, setting each element
 * at the same index; the JSObject argument is ignored.
 */
package com.lorretec;

import com.github.tvbox.quickjs.JSArray;
import com.github.tvbox.quickjs.JSObject;
import com.github.tvbox.quickjs.QuickJSContext;

import java.util.List;

public final class ListToJsArrayConverter implements AsyncCallSupport.ValueConverter {
    public final List items;

    public ListToJsArrayConverter(List items) {
        this.items = items;
    }

    @Override
    public final Object convert(QuickJSContext context, JSObject object) {
        List list = items;
        List<?> itemList = list;
        JSArray array = context.createNewJSArray();

        // A null list gives an empty JS array instead of failing.
        if (itemList != null) {
            for (int index = 0; index < itemList.size(); index++) {
                array.set((Object) itemList.get(index), index);
            }
        }

        return array;
    }
}
