/*
 * Empty base class that makes its subclasses Java-serializable.
 */
package com.lorretec;

import java.io.Serializable;

public class SerializableBase implements Serializable {
}
