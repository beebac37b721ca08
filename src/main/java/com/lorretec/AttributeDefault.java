/*
 * Defines four shared default-type constants, each with an int code. Equality and hashing use only
 * that code, so any instance built with the same number equals the matching constant.
 */
package com.lorretec;

/**
 * 属性默认值类型
 */
public class AttributeDefault {
	
	// default types
	
	public static final AttributeDefault FIXED = new AttributeDefault(0, "FIXED");
	public static final AttributeDefault REQUIRED = new AttributeDefault(1, "REQUIRED");
	public static final AttributeDefault IMPLIED = new AttributeDefault(2, "IMPLIED");
	public static final AttributeDefault VALUE = new AttributeDefault(3, "VALUE");
	
	public int value;
	
	/**
	 * The name argument is not stored; only the numeric value is kept.
	 */
	public AttributeDefault(int value, String name) {
		this.value = value;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof AttributeDefault)) return false;
		return ((AttributeDefault)obj).value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}

}
