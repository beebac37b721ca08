package com.lorretec;

import android.os.Binder;

/** What P2PService hands to the side that binds it. */
public class ServiceBinder extends Binder {
}
