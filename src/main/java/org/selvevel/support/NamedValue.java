/*
 * Pairs a display name with any value; toString returns only the name, so components that show
 * objects through toString display the name.
 */
package org.selvevel.support;

public class NamedValue
  {
    public String name;
    public Object value;
    
    public NamedValue (String name, Object obj)
      {
	this.name = name;
	this.value = obj;
      }
    
    public String toString()
      {
	return name;
      }
    
  }
