/*
 * Defines four quantifier constants, NONE through ONEMANY, with codes 0 to 3. Two instances are
 * equal when their codes match.
 */
package com.lorretec;

public  class Quantifier {
    public static final Quantifier NONE=new Quantifier(0,"NONE");
    public static final Quantifier OPTIONAL=new Quantifier(1,"OPTIONAL");
    public static final Quantifier ZEROMANY=new Quantifier(2,"ZEROMANY");
    public static final Quantifier ONEMANY=new Quantifier(3,"ONEMANY");

    public int code;
 
     public Quantifier(int code,String name) {
     this.code=code;
 
     }
    
    @Override
    public boolean equals(Object obj) {
        if(obj==this) {
            return true;
        }
        if(!(obj instanceof Quantifier)) {
            return false;
        }
        Quantifier qQuantifier=(Quantifier)obj;
        // Only the code is compared, so any separately built instance with code 2 equals ZEROMANY.
        return (qQuantifier.code==this.code)?true:false;
    }
}
