/*
 * Describes an item by name, value, type, enabled flag, url and `ItemConfig`, with content-based
 * equality.
 */
package com.lorretec;

import java.util.Objects;

public class ItemBean{
	public String name;
    public Object value;
    public String type;
    public boolean enabled;
    public String url;
    public ItemConfig config;

	public ItemBean(String name, Object value){
    	this.name=name;
        this.value=null;
    }

    public ItemBean() {
    }

    /**
     * Compares name, enabled, url, config and type, treating two nulls as equal. The value field
     * is ignored, so items that differ only in value count as equal. `hashCode` hashes the same
     * five fields, which keeps equal items in the same hash bucket.
     */
    @Override
    public boolean equals(Object obj) {
    	 if (obj == this) {
    	        return true;
    	    }
    	    if (!(obj instanceof ItemBean)) {
    	        return false;
    	    }
    	    ItemBean other = (ItemBean) obj;
    	    if (name == null) {
    	        if (other.name != null) {
    	            return false;
    	        }
    	    } else if (!name.equals(other.name)) {
    	        return false;
    	    }
    	    if (enabled != other.enabled) {
    	        return false;
    	    }
    	    if (url == null) {
    	        if (other.url != null) {
    	            return false;
    	        }
    	    } else if (!url.equals(other.url)) {
    	        return false;
    	    }
    	    if (config == null) {
    	        if (other.config != null) {
    	            return false;
    	        }
    	    } else if (!config.equals(other.config)) {
    	        return false;
    	    }
    	    if (type == null) {
    	        if (other.type != null) {
    	            return false;
    	        }
    	    } else if (!type.equals(other.type)) {
    	        return false;
    	    }
    	    return true;
    }

    @Override
    public int hashCode() {
    	return Objects.hash(name, enabled, url, config, type);
    }
}
