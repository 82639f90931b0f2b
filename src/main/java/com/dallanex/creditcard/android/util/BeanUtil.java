/*
 * Reads and writes object fields by name through reflection, looking the field up in the object's
 * class and then each superclass. Both accessors make the field accessible for one get or set and
 * then put back its previous accessibility flag. Assigning to a String field stores a trimmed
 * value and ignores null or empty input.
 */
package com.dallanex.creditcard.android.util;

import java.lang.reflect.Field;

public class BeanUtil 
{
  public static Object forceGetProperty(Object owner, String fieldName)
  {
    Field field = getDeclaredField(owner, fieldName);
     
    // The flag is saved so the field's original accessibility can be restored after the read.
    boolean accessible = field.isAccessible();
     
    field.setAccessible(true);
     
    Object result = null;
    // An IllegalAccessException is swallowed, so the caller gets null, the same result as a field
    // that really holds null.
    try {
      result = field.get(owner);
    } catch (IllegalAccessException e) {
    }
    field.setAccessible(accessible);
    return result;
  }
  
  public static void forceSetProperty(Object owner, String fieldName, Object propertyValue)
    throws IllegalAccessException
  {
	  Field field = getDeclaredField(owner, fieldName);
	  // Unlike the getter, a field name that matches nothing is silently ignored here.
	  if(field!=null)
	  {
	 
	    boolean accessible = field.isAccessible();
	     
	    field.setAccessible(true);
	    if (field.getType().equals(String.class)) {
	      // Null or empty input leaves the String field unchanged; other values go through
	      // toString() and trim(), so "  abc " is stored as "abc" and "   " is stored as "".
	      if ((propertyValue != null) && (!"".equals(propertyValue.toString()))) {
	        field.set(owner, propertyValue.toString().trim());
	      }
	    } else {
	      field.set(owner, propertyValue);
	    }
	    field.setAccessible(accessible);
	  }
  }
  
  /**
   * Declared fields of any visibility are searched from clazz upward, stopping before Object; null
   * means no class in that chain declares the name.
   */
  public static Field getDeclaredField(Class clazz, String fieldName)
  {
    // walk up the class hierarchy until the field is found
    while (clazz != Object.class) try
    {
      return clazz.getDeclaredField(fieldName);
    } catch (NoSuchFieldException e) {
      clazz = clazz.getSuperclass();
    }

    return null;
  }
  
  public static Field getDeclaredField(Object owner, String fieldName)
  {
    return getDeclaredField(owner.getClass(), fieldName);
  }
}
