/*
 * Turns type names and string values into the Class array and argument array that Java reflection
 * needs to look up and call a method. getMethodClass maps each name to a class, and
 * getMethodObject converts each value using the type name at the same index. Both arrays must
 * therefore come from the same type list, and that list must be at least as long as the value
 * array.
 */
package com.welravia.ipcall.base.permission.op;

public class CheckOpReflectUtil {

    /**
     * Both the primitive and the boxed spelling map to the primitive class, so "Integer" yields
     * int.class and the lookup matches only methods declared with int. Any other name, including
     * lowercase "string" or "long", falls through to String.class.
     */
    public static Class[] getMethodClass(String[] methodParam)
    {
         Class[] tmpClass = new Class[methodParam.length];
         for(int i = 0;i<tmpClass.length;i++)
         {
             if(methodParam[i].trim().equals("")&&methodParam[i]==null)
             {
                 continue;
             }
             else if(methodParam[i].equals("int")||methodParam[i].equals("Integer"))
             {
                 tmpClass[i] = int.class;
             }
             else if(methodParam[i].equals("float")||methodParam[i].equals("Float"))
             {
                 tmpClass[i] = float.class;
             }
             else if(methodParam[i].equals("double")||methodParam[i].equals("Double"))
             {
                 tmpClass[i] = double.class;
             }
             else if(methodParam[i].equals("boolean")||methodParam[i].equals("Boolean"))
             {
                 tmpClass[i] = boolean.class;
             }
             else
             {
                 tmpClass[i] = String.class;
             }
         }
        return tmpClass;
    }
    /**
     * Each value is parsed by the type at its index. With types {"int","string"} and values
     * {"5","pkg"}, the result is {Integer 5, "pkg"}. A value that does not parse as its number
     * type throws NumberFormatException, and a boolean value other than "true" in any letter case
     * becomes false.
     */
    public static Object[] getMethodObject(String[] methodParam,String[] methodParamVal)
    {
        Object[] tmpObject = new Object[methodParamVal.length];
        for(int i = 0;i<tmpObject.length;i++)
        {
            if(methodParamVal[i].trim().equals("")&&methodParamVal[i]==null)
            {
                continue;
            }
            else  if(methodParam[i].equals("int")||methodParam[i].equals("Integer"))
            {
                tmpObject[i] = new Integer(methodParamVal[i]);
            }
            else if(methodParam[i].equals("float")||methodParam[i].equals("Float"))
            {
                tmpObject[i] = new Float(methodParamVal[i]);
            }
            else if(methodParam[i].equals("double")||methodParam[i].equals("Double"))
            {
                tmpObject[i] = new Double(methodParamVal[i]);
            }
            else if(methodParam[i].equals("boolean")||methodParam[i].equals("Boolean"))
            {
                tmpObject[i] = new Boolean(methodParamVal[i]);
            }
            else
            {
                tmpObject[i] = methodParamVal[i];
            }

        }
        return tmpObject;
    }
}
