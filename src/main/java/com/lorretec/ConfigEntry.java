/*
 * Key/value configuration pair whose equality compares both key and value, treating two null
 * fields as equal.
 */
package com.lorretec;

public class ConfigEntry {

	public String key;

	public ConfigValue value;

	@Override
	public boolean equals(Object obj){
		if(obj == this){return true;}
		if(!(obj instanceof ConfigEntry)){return false;}
		ConfigEntry that = (ConfigEntry) obj;
		if (this.key == null) {
			if (that.key != null) {
				return false;
			}
		} else {
			 if (!this.key.equals(that.key)) {
				 return false;
			 }
		}
		if (this.value == null) {
			if (that.value != null) {
				return false;
			}
		} else {
			if (!this.value.equals(that.value)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode(){
		// Hashes the same two fields that equals compares, so equal entries hash alike.
		return java.util.Objects.hash(key, value);
	}

}
