/*
 * Wraps a native label-printer library in instance methods that share one device handle.
 * LoadLibrary must run first so that the static native methods can resolve. ConnectPrinter stores
 * the handle returned through a one-element array, and each later wrapper passes that handle to
 * its native counterpart. Each wrapper records a nonzero result in errorNo and returns the code.
 * Most text arguments are turned into bytes in print_charset (GBK by default) first. Disconnect
 * clears the handle. PrinterStatus and TimeoutParams are plain field holders that the native side
 * reads or fills.
 */
package com.ralvedex.sdk;

import java.io.UnsupportedEncodingException;

public class LabelPrinter
{

	/**
	 * Tries the system library path first. On UnsatisfiedLinkError it falls back to a file beside
	 * the jar built by JarTool, so "xyz" on Linux becomes "<jar dir>/libxyz.so". If System.load
	 * also fails, that error propagates to the caller.
	 */
	public static void LoadLibrary(String libraryName)
	{
		try{
			System.out.println("System.loadLibrary " + libraryName);
			System.loadLibrary(libraryName);
		}catch(UnsatisfiedLinkError e) {
			String tem = new JarTool().getLibraryNamePath(libraryName);
			System.out.println("System.load " + tem );
			System.load(tem);
		}

	}

	/**
	 * With isFullPath true the argument must be an absolute file path for System.load. Otherwise
	 * it is a bare library name that the platform maps to a file.
	 */
	public static void LoadLibrary(String libraryName, boolean isFullPath)
	{
		if (isFullPath)
			System.load(libraryName);
		else
			System.loadLibrary(libraryName);

	}

	/**
	 * Set only by a successful ConnectPrinter and reset to 0 by Disconnect. Every wrapper passes
	 * it as is, so calls made before connecting send 0 to the native code.
	 */
	protected long handle = 0;  // Object Pointer
	/**
	 * Kept from ConnectPrinter. PrintText switches the printer codepage only when it is 2.
	 */
	protected int language =  0;
	/**
	 * Holds the most recent nonzero code. Most wrappers leave it alone on success, but
	 * ConnectPrinter and GetPortTimeout overwrite it with every result, including 0.
	 */
	public int errorNo = 0;

	/**
	 * Read by toPrintBytes on each call, so SetPrintCharset affects every later text, barcode and
	 * font argument.
	 */
	protected String print_charset = "GBK";
	/**
	 * null becomes an empty array. An unsupported charset name prints the exception and falls back
	 * to the platform default encoding, so the call still proceeds.
	 */
	protected byte[] toPrintBytes(String string)
	{
		if (string == null)
			return "".getBytes();

		byte[] bytes;
		try {
			bytes = string.getBytes(print_charset);
		} catch (UnsupportedEncodingException e) {

			System.out.println(e);
			bytes = string.getBytes();
		}

		return bytes;
	}
	/**
	 * The name is not checked here. A bad name only shows up later through the fallback in
	 * toPrintBytes.
	 */
	public void SetPrintCharset(String charsetName)
	{
		print_charset = charsetName;
	}
	/**
	 * These static natives are bound from the loaded library, so calling any of them before
	 * LoadLibrary throws UnsatisfiedLinkError. Array and object parameters serve as output slots
	 * that the native code fills.
	 */
	protected static native int DiscoverPrinter(int type, String[] sResult, int timeout);
	protected static native int ConnectPrinter(int type, String sArg, int language, long[] dev);
	protected static native int GetPrinterStatus(long dev, PrinterStatus status);
	protected static native int DisconnectPrinter(long dev);
	protected static native int WritePort(long dev, byte[] data, int size);
	protected static native int ReadPort(long dev, byte[] data, int[] buflen);
	protected static native int SetPortTimeout(long dev, TimeoutParams params);
	protected static native int GetPortTimeout(long dev, TimeoutParams params);
	protected static native int PrintText(long dev, int x, int y, byte[] text, byte[] font,int xScale,int yScale,int height,int bold);
	/**
	 * Unlike PrintText, this native takes the Java String itself, so print_charset plays no part
	 * in true-type text.
	 */
	private static native int PrintTrueTypeText(long dev, int x, int y, String text,int width,int height,String codepage,int rotation,int style);
	protected static native int PrintBarcode1D(long dev, int x, int y, int type, int height, byte[] data, int width, int ratio, int human_readable, int rotation);
	protected static native int PrintBarcodePDF417(long dev, int x, int y, int width, byte[] data, int rows, int columns, int securityLevel, int rotation, int readable);
	protected static native int PrintBarcodeDatamatrix(long dev, int x, int y, int width, byte[] data, int column, int rotation, int row);
	protected static native int PrintBarcodeQR(long dev, int x, int y, int width, byte[] data, char level, int cellWidth, int rotation);
	protected static native int PrintImageFile(long dev, int x, int y,  String filename);
	protected static native int PrintImageData(long dev,int x,int y,byte[] imageArray);
	protected static native int PrintRectangle(long dev, int x, int y, int width, int height,int thickness);
	protected static native int PrintLine(long dev, int x, int y, int width, int height,int thickness);
	protected static native int PrintLabel(long dev, int quantity, int copies);
	protected static native int FeedLabel(long dev);
	protected static native int CalibrateLabel(long dev);
	protected static native int SetPrintSpeed(long dev, int speed);
	protected static native int SetPrintDensity(long dev, int density);
	protected static native int SetTearOffset(long dev, int offset);
	
	protected static native int SetEnglishFontName(long dev, String fontname,int extra);
	
	protected static native int SetLabelSize(long dev, int width, int height);
	protected static native int SetPrintDirection(long dev, int dir);
	protected static native int PrintSelfCheckingPage(long dev);
	protected static native int SetPrintMode(long dev, int mode, int height);
	protected static native int GetPrinterInfo(long dev, int type, byte[] info);
	protected static native int SetPrintMethod(long dev,int value);
	protected static native int SetLabelOffset(long dev,int x,int y);
	protected static native int SetPrinterCodepage(long dev, int codepage);
	protected static native int SetImageBinaryMethod(long dev, int image_method,int value);
	protected static native int SetPaperMode(long dev, int papermode);
	protected static native int SetColumn(long dev, int col, int width);
	protected static native int DownloadImage(long dev, String filename, String print_name, int width, int height);
	protected static native int PrintStoredImage(long dev, int x, int y, String print_name);
	protected static native int DownloadImageFile(long dev, String filename, String ext_print_name);

	/**
	 * As a non-static inner class it needs an enclosing printer instance. GetStatus creates one
	 * and the native call fills its fields.
	 */
	public class PrinterStatus
	{
		public int is_paused;
	    public int is_paper_out;
	    public int is_ribbon_out;
	    public int is_head_opened;
	    public int is_cutter_error;
	    public int is_printer_busy;
	    public int is_head_too_hot;
	    public int is_ready_to_print;
	}
	
	/**
	 * Also an inner class, so callers must create it as printer.new TimeoutParams().
	 * SetPortTimeout sends its fields and GetPortTimeout fills them.
	 */
	public class TimeoutParams
	{
		public int write_timeout;
		public int read_timeout;
		public int wait_time_after_write;
		public int wait_time_after_read;
	}
	 
	/**
	 * Passes a timeout of 0 to the native call. On success the result string is split on '@', so
	 * "a|x@b|y@" yields ["a|x", "b|y"], because String.split drops trailing empty strings. On a
	 * nonzero code it returns null and keeps the code in errorNo.
	 */
	public String[] DiscoverPrinter(int type)
	{
		int ret;
	    String[] sResult = new String[1];
	    
	    ret = DiscoverPrinter(type, sResult, 0);
	    if (ret == 0)
	    	return sResult[0].split("@");
	    else
	    {
	    	errorNo = ret;
	    	return null;
	    }
		
	}
	
	/**
	 * Same as the one-argument form but forwards the caller's timeout.
	 */
	public String[] DiscoverPrinter(int type, int timeout)
	{
		int ret;
	    String[] sResult = new String[1];
	    
	    ret = DiscoverPrinter(type, sResult, timeout);
	    if (ret == 0)
	    	return sResult[0].split("@");
	    else
	    {
	    	errorNo = ret;
	    	return null;
	    }
		
	}

	public int ConnectPrinter(int type, String sArg, int language)
	{
		// A one-element array acts as the output slot for the native device pointer.
		long[] dev = new long[1];

		// errorNo takes the result directly, so a successful connect resets it to 0.
		errorNo = ConnectPrinter(type, sArg, language, dev);
		if(errorNo == 0)
		{
			System.out.println("dev  " + dev[0]);
			handle = dev[0];
		}
		
		// The language is stored even when the connect fails, while handle keeps its previous
		// value.
		this.language = language;
		
		System.out.println("ConnectPrinter  " + errorNo + " handle " + handle);
		return errorNo;
	}
	
	public int Disconnect()
	{
		int ret;
		
		// handle goes back to 0 whatever the native call returns, so a failed disconnect still
		// leaves this object looking disconnected.
		ret = DisconnectPrinter(handle);
		if (ret != 0)
		{
			errorNo = ret;
		}
		
		handle = 0;
		
		return ret;
	}
	
	public PrinterStatus GetStatus()
	{
		int ret;
		// A fresh holder is allocated on each call. On failure the caller gets null rather than a
		// partly filled object.
		PrinterStatus status = new PrinterStatus();
		
		ret = GetPrinterStatus(handle, status);
		if (ret != 0)
		{
			status = null;
			errorNo = ret;
		}
		
		return status;
	}
	
	public int WritePort(byte[] data, int size)
	{
		int ret;
		
		ret = WritePort(handle, data, size); 
		if (ret != 0)
		{
			errorNo = ret;
		}
			
		return ret;
	}
	
	/**
	 * Both arrays are passed straight to the native call, so the caller must allocate them
	 * beforehand.
	 */
	public int ReadPort(byte[] data, int[] buflen)
	{
		int ret;
		
		ret = ReadPort(handle, data, buflen);
		if (ret != 0)
		{
			errorNo = ret;
		}
		
		return ret;
	}
	
	public  int SetPortTimeout(TimeoutParams params)
	{
		int ret;
		
		ret = SetPortTimeout(handle, params);
		if (ret != 0)
		{
			errorNo = ret;
		}
		
		return ret;
	}
	
	public  TimeoutParams GetPortTimeout()
	{
		int ret;
		// As in GetStatus, a new holder is filled on each call and replaced with null on failure.
		TimeoutParams params = new TimeoutParams();
		
		ret = GetPortTimeout(handle, params);
		// Unlike the other wrappers, errorNo is overwritten here even on success.
		errorNo = ret;
		if (ret != 0)
		{
			params = null;
		}
		
		return params;
	}
	
	public int GetPrinterInfo(int type, byte[] sInfo)
	{
		int ret;
		ret =  GetPrinterInfo(handle, type, sInfo);
		if (ret != 0)
		{
			
			errorNo = ret;
			
		}
		return ret;
	}

	public int SetPrintSpeed(int speed)
	{
		int ret;
		ret =  SetPrintSpeed(handle, speed);
		if (ret != 0)
		{
			
			errorNo = ret;
			
		}
		return ret;
	}

	public int SetPrintDensity(int density)
	{
		int ret;
		
		ret =  SetPrintDensity(handle, density);
		if (ret != 0)
		{			
			errorNo = ret;			
		}
		
		return ret;
	}

	public int SetTearOffset(int offset)
	{
		int  ret;
				
		ret =  SetTearOffset(handle,offset);
				
		if (ret != 0)
		{			
			errorNo = ret;			
		}
		
		return ret;
	}
	
	public int SetPrintMode(int mode, int value)
	{
		int  ret;
				
		ret =  SetPrintMode(handle,mode,value);
				
		if (ret != 0)
		{			
			errorNo = ret;			
		}
		
		return ret;
	}
	
		public int SetPrintMethod(int value)
		{
			int  ret;
					
			ret =  SetPrintMethod(handle,value);
					
			if (ret != 0)
			{			
				errorNo = ret;			
			}
			
			return ret;
		}
		
		public int SetLabelOffset(int xPos, int yPos)
		{
			int  ret;
					
			ret =  SetLabelOffset(handle,xPos,yPos);
					
			if (ret != 0)
			{			
				errorNo = ret;			
			}
			
			return ret;
		}
		
		public int SetPrintDirection(int direction)
		{
			int  ret;
					
			ret =  SetPrintDirection(handle,direction);
					
			if (ret != 0)
			{			
				errorNo = ret;			
			}
			
			return ret;
		}
		
		public int SetPaperMode(int mode)
		{
			int  ret;
					
			ret =  SetPaperMode(handle,mode);
					
			if (ret != 0)
			{			
				errorNo = ret;			
			}
			
			return ret;
		}
		
		public int SetColumn(int col, int width)
		{
			int  ret;
					
			ret =  SetColumn(handle,col, width);
					
			if (ret != 0)
			{			
				errorNo = ret;			
			}
			
			return ret;
		}
	
		public int SetLabelSize(int width, int height)
		{
			int  ret;
					
			ret =  SetLabelSize(handle,width,height);
					
			if (ret != 0)
			{			
				errorNo = ret;			
			}
			
			return ret;
		}
	
	public int PrintText(int x, int y, String text, String font,
			int xScale, int yScale, int rotation, int reverse)
	{
		int  ret;
		
		
		// language 2 needs the printer codepage matched to the charset
		if(language == 2)
		{
			// The charset comparison ignores case, so "utf-8" selects codepage 28 and any other
			// charset selects 26. The result of the codepage call is not checked and does not
			// affect ret.
			if (print_charset.equalsIgnoreCase("UTF-8"))
				SetPrinterCodepage(handle, 28);
			else
				SetPrinterCodepage(handle, 26);
		}

		// Both the text and the font name are encoded with print_charset, and a null for either
		// becomes an empty byte array.
		ret =  PrintText(handle, x, y, toPrintBytes(text), toPrintBytes(font), xScale, yScale, rotation, reverse);
		
		if (ret != 0)
		{			
			errorNo = ret;			
		}
		
		return ret;
	}
	
	public int PrintTrueTypeText(int x, int y, String text, int width, int height, String codepage, int rotation, int style)
	{
		 int ret = PrintTrueTypeText(handle, x, y, text, width, height, codepage, rotation, style);
		
		 if (ret != 0)
		 {
			errorNo = ret;
		 }
			
		 return ret;
	}
	
	public int PrintBarcode1D(int x, int y, int type, int height, String data, int width, int ratio, int human_readable, int rotation)
	{
		// The barcode data is encoded with print_charset, so non-ASCII content depends on the
		// current charset setting.
		int ret = PrintBarcode1D(handle, x, y, type, height, toPrintBytes(data), width, ratio, human_readable, rotation);
		
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int PrintBarcodePDF417(int x, int y, int widthLine, String text, int rows, int numPerRow, int securityLevel, int rotation, int readable)
	{
		int ret = PrintBarcodePDF417(handle, x, y, widthLine, toPrintBytes(text), rows, numPerRow, securityLevel, rotation, readable);
		
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
		
	}
	
	public int PrintBarcodeQR(int x, int y, int size, String data, char ratio, int padding, int rotation)
	{
		// ratio is passed through as a char for the native level parameter, and the data is
		// encoded with print_charset.
		int ret = PrintBarcodeQR(handle, x, y, size, toPrintBytes(data), ratio, padding, rotation);
		
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int PrintBarcodeDatamatrix(int x, int y, int widthLine, String text, int rows, int rotation, int columns)
	{
		int ret = PrintBarcodeDatamatrix(handle, x, y, widthLine, toPrintBytes(text), rows, rotation, columns);
		
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int PrintImageFile(int x, int y, String filename)
	{
		// The file name goes to the native side as a Java String, without print_charset encoding.
		int ret = PrintImageFile(handle, x, y, filename);
		
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int PrintImageData(int x, int y, byte[] image)
	{
		int ret = PrintImageData(handle, x, y, image);
		
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int PrintRectangle(int topleft_x, int topleft_y, int width, int height, int thickness)
	{
		int ret = PrintRectangle(handle, topleft_x, topleft_y, width, height, thickness);
		
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int PrintLine(int start_x, int start_y, int end_x, int end_y, int thickness)
	{
		int ret = PrintLine(handle, start_x, start_y, end_x, end_y, thickness);
		
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int PrintLabel(int numberOfLabels, int numberOfCopiesPerLabel)
	{
		// The label count and the per-label copy count map to the native quantity and copies
		// parameters in that order.
		int ret = PrintLabel(handle, numberOfLabels, numberOfCopiesPerLabel);
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int FeedLabel()
	{
		int ret = FeedLabel(handle);
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int CalibrateLabel()
	{
		int ret = CalibrateLabel(handle);
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int PrintSelfCheckingPage()
	{
		int ret = PrintSelfCheckingPage(handle);
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int SetEnglishFontName(String fontname, int extra)
	{
		int ret = SetEnglishFontName(handle, fontname,extra);
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	
	public int DownloadImage(String filename, String stored_name, int addFlags, int threshold)
	{
		// File name and stored name go to the native side as Java Strings. The two int arguments
		// are forwarded unchanged by position.
		int ret = DownloadImage(handle, filename,stored_name,addFlags,threshold);
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int PrintStoredImage(int x, int y, String file_name)
	{
		int ret = PrintStoredImage(handle,x,y,file_name);
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
		
	public int DownloadImageFile(String original_file, String stored_name)
	{
		int ret = DownloadImageFile(handle, original_file, stored_name);
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
	
	public int SetImageBinaryMethod(int method, int threshold)
	{
		// method and threshold are forwarded unchanged by position to the native image_method and
		// value parameters.
		int ret = SetImageBinaryMethod(handle, method, threshold);
		if (ret != 0)
		{
			errorNo = ret;
		}
		return ret;
	}
}
