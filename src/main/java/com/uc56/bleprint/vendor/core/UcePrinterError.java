/*
 * Exception carrying an integer code, which stays 0 unless the int constructor sets it;
 * `Error_connect` is 1.
 */
package com.uc56.bleprint.vendor.core;

public class UcePrinterError extends Exception {
    
    public static final int Error_connect = 1;
    private int error = 0;
    
   public UcePrinterError(){}

   public UcePrinterError(String message){
       super(message);
   }
   public UcePrinterError(int error){
       super();
       this.error = error;
   }
   
   public int getError(){
       
       return error;
   }
    
}
