/*
 * Holds objects in the instances vector and lets callers collect those assignable to a given
 * class. Equality between two registries depends on that vector alone.
 */
package com.lorretec;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class ObjectRegistry
{
    public Hashtable singletons = new Hashtable();
    public Hashtable byType = new Hashtable();
    public Hashtable  byKey = new Hashtable();
    public Vector instances;

    public ObjectRegistry()
    {
        new Hashtable();
        instances = new Vector();
    }

    // 返回可赋值给指定类型的对象
    public Vector getInstancesOf(Class theClass)
    {
    	// Scans instances in insertion order and keeps matches in that order, including subclasses
    	// and implementers: asking for Number returns both an Integer and a Long. With no match,
    	// the result is a new empty vector rather than null.
    	Vector vector = new Vector();
        for(Enumeration enum1 = instances.elements(); enum1.hasMoreElements();)
        {
        	Object obj = enum1.nextElement();
            if(theClass.isAssignableFrom(obj.getClass()))
            {
            	vector.addElement(obj);
            }
        }

        return vector;
    }
    
    @Override
    public boolean equals(Object obj)
    {
    	if (this == obj)
    	{
    		return true;
    	}
        
        if(!(obj instanceof ObjectRegistry))
        {
        	return false;
        } 
        else
        {
        	ObjectRegistry objectregistry = (ObjectRegistry)obj;
            // Vector.equals compares element by element in order, so the same objects added in a
            // different order make two registries unequal; the hashtables play no part.
            return instances.equals(objectregistry.instances);
        }
    }

}
