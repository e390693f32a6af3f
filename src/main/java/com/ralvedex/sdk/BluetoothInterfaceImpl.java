package com.ralvedex.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * RFCOMM connection to one remote device. The public wrappers return 0 or -1, while the
 * lower-level methods throw IOException. connect overwrites the fields without closing an earlier
 * socket, so each instance holds one link.
 */
public class BluetoothInterfaceImpl
{
	/**
	 * 单次写入的最大字节数
	 */
	static public final int WRITEBYTEMAX       = 1024;
	
	/**
	 * 操作蓝牙使用到的 BluetoothAdapter 接口
	 */
	public BluetoothAdapter mAdapter = null;
	/**
	 * 连接的底层实现设备接口
	 */
	public BluetoothDevice mDevice   = null;
	/**
	 * 蓝牙打印机串口服务的唯一 UUID
	 */
	static public final UUID uuid    = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); 
	
	/**
	 * Socket 操作使用到的 BluetoothSocket 接口
	 */
	public BluetoothSocket mSocket   = null;
	/**
	 * 从Socket中读取数据流的接口
	 */
	public InputStream mInputStream  = null;
	/**
	 * 将数据送入Socket中的接口
	 */
	public OutputStream mOutputStream = null;
	
	
	/**
	 * Milliseconds. read() gives up after mTimeRead, and readData with length 0 uses it as the
	 * overall wait.
	 */
	protected int mTimeRead  = 5000;
	protected int mTimeWrite = 3000;
	
	private byte[] mTempData = null;
	
	private int mReadbyte = 0;

	
	/**
	 * 是否发生异常
	 */
	public Boolean mBExceptionBoolean = false;
	
	/**
	 * 初始化一个数据对象
	 */
	public BluetoothInterfaceImpl() {
		if(mAdapter == null)
			mAdapter = BluetoothAdapter.getDefaultAdapter();
	}
	
	/***************************************************************************************
	 * @S: int openPort(String adress);
	 * @F: 打开蓝牙端口
	 * @p: adress 远程蓝牙设备地址
	 * @R: 0：成功 -1：失败
	 *******************************************************************************************/
	public int openPort(String address)
	{
		// Accepts the "name|address" entries built by BluetoothEnum. Only an exact two-part split
		// is reduced to the address; anything else is validated as is.
		String[] info = address.split("\\|");
		if(info.length == 2)
		{
            address = info[1];
		}

		// Rejects a malformed address here. Otherwise getRemoteDevice would throw
		// IllegalArgumentException, which the IOException catch below does not handle.
		if(!BluetoothAdapter.checkBluetoothAddress(address)) {
			return -1;
		}
		
		try
		{
			connect(address);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return -1;
		}

		return 0;
	}
	
	/***************************************************************************************
	 * @S: int closePort();
	 * @F: 关闭蓝牙端口
	 * @p: 
	 * @R: 0：成功 -1：失败
	 *******************************************************************************************/
	public int closePort()
	{
		try
		{
			disconnect();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return -1;
		}
		
		return 0;
	}
	
	/***************************************************************************************
	 * @S: int sendData(byte[] buffer, int length);
	 * @F: 通过蓝牙发送数据
	 * @p: buffer 发送的数据 length 发送的长度
	 * @R: >0 实际发送数目 -1：失败
	 *******************************************************************************************/
	public int sendData(byte[] buffer, int length)
	{
		try
		{
			write(buffer, length);
		}
		catch (IOException e)
		{
			return -1;
		}
		
		// Reports the requested length, not a count from the stream. A failed write shows up only
		// as -1.
		return length;
	}
	
	/***************************************************************************************
	 * @S: int readData(byte[] buffer, int length);
	 * @F: 通过蓝牙读取数据： 设置超时时间，超时则认为结束，默认超时5秒
	 * @p: buffer 读取的数据 length 期待读取的长度
	 * @R: >0 实际读取数目 -1：失败
	 *******************************************************************************************/
	public int readData(byte[] buffer, int length)
	{
		int ret = 0;
		
		try
		{
			// Length 0 means "take whatever arrives": readUntilTimeout waits until the incoming
			// data stops growing.
			if(length == 0)
			{
				ret = readUntilTimeout(buffer, mTimeRead);												
			}
			else
			{
				ret = read(buffer, length);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			
			return -1;
		}
		
		return ret;
	}
	
	/***************************************************************************************
	 * @S: int setTimeout(int timeoutWr, int timeoutRead)
	 * @F: 用户层：设置蓝牙读写超时时间值
	 * @p: timeoutWr：写超时时间 timeoutRead：读超时时间
	 * @R: 0：成功
	 *******************************************************************************************/
	public int setTimeout(int timeoutWr, int timeoutRead)
	{
		mTimeWrite = timeoutWr;
		mTimeRead  = timeoutRead;
		
		return 0;
	}
	

    /**
	 * @上位机: void connect(String addr);
	 * @透传部分: 开放接口 连接到蓝牙设备
	 * @p: addr 远程蓝牙设备地址
	 * @R: 
	 */
	public void connect(String addr) throws IOException
	{
		if(!mAdapter.isEnabled())
		{
			mAdapter.enable();
		}
		
		mDevice  = mAdapter.getRemoteDevice(addr);
		mSocket  = mDevice.createRfcommSocketToServiceRecord(uuid);
		
		// The streams can be taken before connect(). connect() blocks until the link is up or
		// throws, and openPort reports that as -1.
		mInputStream  = mSocket.getInputStream();
		mOutputStream = mSocket.getOutputStream();
		
		mSocket.connect();
	}

	/**
	 * @上位机: void write(byte[] buffer, int length)
	 * @透传部分: 通过蓝牙发送数据
	 * @p: buffer 待发送数据 ; length 期待发送长度
	 * @R: 
	 */
	public void write(byte[] buffer, int length) throws IOException
	{
		long currentTime;
		 
		if(buffer == null)
		{
			throw new IOException();
		}
		
		currentTime = System.currentTimeMillis();
		
    	// Copies the first length bytes. A length above buffer.length throws
    	// IndexOutOfBoundsException, which sendData does not catch.
    	byte[] all = new byte[length];
		Arrays.fill(all, (byte) 0);
		System.arraycopy(buffer, 0, all, 0, length);
		
		if(length > WRITEBYTEMAX) 
		{
	    	byte[] temp = new byte[WRITEBYTEMAX];
	    	Arrays.fill(temp, (byte) 0);
			// Sends in WRITEBYTEMAX chunks. For example, length 2500 gives n=2 and m=452: two
			// 1024-byte writes, then a 452-byte tail.
			int n = length / WRITEBYTEMAX;
			int m = length % WRITEBYTEMAX;

			for (int i = 0; i < n; i++) {
				System.arraycopy(all, 0 + i * WRITEBYTEMAX, temp, 0, WRITEBYTEMAX);
				try {
					mOutputStream.write(temp);
				} catch (IOException e) {
					e.printStackTrace();
					Log.i("write", new String("bluetooth write Io Error!"));
					throw (new IOException());
				}
			}

			if (m != 0) {
				byte[] temp1 = new byte[m];
				for (int j = 0; j < m; j++) {
					temp1[j] = all[n * WRITEBYTEMAX + j];
				}

				try {
					mOutputStream.write(temp1);
				} catch (IOException e) {
					e.printStackTrace();
					throw (new IOException());
				}
			}
		}
		else
		{
			try {
				mOutputStream.write(all);
			} catch (IOException e) {
				e.printStackTrace();
				throw (new IOException());
			}
		}
	}

	/**
	 * @上位机: void disconnect()
	 * @透传部分: 开放接口 断开当前蓝牙连接
	 * @p: 无
	 * @R: 
	 */
	public void disconnect() throws IOException
	{
		try
		{
			// The fields are null before connect, so the NullPointerException is caught below and
			// closePort returns -1. The first failing close skips the ones after it.
			mOutputStream.close();
			mInputStream.close();
			mSocket.close();	
		}
		catch(Exception e)
		{
			Log.i("Error", new String("bluetooth disconnect Io Error!"));
			throw (new IOException());
		}
		
	}
	
	/**
	 * @上位机: int read(byte[] buffer, int length)
	 * @透传部分: 通过蓝牙将数据读入一个数组中。
	 * @p: buffer 返回数据; length 期待读到字符长度。
	 * @R: 读入的总字节数
	 */
	public int read(byte[] buffer, int length) throws IOException
	{
		int availBytes = 0;
		int nTotal = 0;
		long currentTime  = 0;
		long endTime      = 0;
		
		// 缓冲区为空时，直接返回读取总字节数为0
		if(buffer == null)
		{
			return 0;
		}
		
		try
		{
			currentTime = System.currentTimeMillis();
			// Polls available() every 10 ms until length bytes are in or mTimeRead ms pass. On
			// timeout it returns the partial count.
			endTime     = currentTime + mTimeRead;
			
			while(currentTime < endTime)
			{
				availBytes = mInputStream.available();
				if(availBytes <= 0)
				{
					Thread.sleep(10);
				}
				else
				{
					// 读取的数据总和足够，读取剩余所需的数据，加上前面已经读取的数据，然后返回
					if((nTotal + availBytes) >= (length))
					{
						// Reads only what is still missing. For example, with length 100, 60
						// already read and 50 available, it asks for 40 and returns 100. Math.max
						// keeps the count from going negative.
						return (nTotal + mInputStream.read(buffer, nTotal, Math.max(length - nTotal, 0)));
					}
					
					// 当前输入流中的数据小于期待的长度，则读取当前数据并累加，然后继续等待
					nTotal += mInputStream.read(buffer, nTotal, availBytes);
					
					Thread.sleep(10);
				}
				currentTime = System.currentTimeMillis();
			}
		}
		catch(Exception e)
		{
        	Log.i("Error", new String("bluetooth readUntilTimeout Io Error!"));
        	// Any failure, including an interrupt during sleep, becomes a bare IOException. Bytes
        	// already placed in buffer are not reported.
        	throw (new IOException());	
		}
		
		return nTotal;
	}
	
	/**
	 * @上位机: int readUntilTimeout(byte[] buf, long mTimeoutRead)
	 * @透传部分: 通过蓝牙读取数据，若超过指定的时间，则返回0。
	 * @p: buf 返回数据; mTimeoutRead 读数据超时时间。
	 * @R: 可读的总字节数
	 */
	public int readUntilTimeout(byte[] buffer, int timeout) throws IOException
	{
		// 当前可读字节数
		int availBytes = 0;
		// 数据截至时间
		long endTime = 0;
		// 封包截至时间
		long intervalEndTime = 0;
		// 已到达的字节数
		int bytes = 0;
		// 封包间隔
		int interval = 150;

		long currentTime = 0;
		
		if(buffer == null)
		{
			return 0;
		}
		
		try
		{
			// Waits until available() has stopped growing for interval ms, or until timeout ms
			// pass. For example, data that keeps arriving until 200 ms ends the wait near 350 ms.
			currentTime = System.currentTimeMillis();
			endTime     = currentTime + timeout;
			intervalEndTime = currentTime + interval;
			
			while(currentTime < endTime)
			{
				availBytes = mInputStream.available();
				
				currentTime = System.currentTimeMillis();
				
				Thread.sleep(10);
				
				if(bytes < availBytes)
				{
					bytes = availBytes;
					intervalEndTime = currentTime + interval;
					continue;
				}
				
				// If nothing has arrived, it keeps waiting for the full timeout. Once something
				// has arrived, it exits after interval ms without growth.
				if(currentTime < intervalEndTime || bytes <= 0)
					continue;
				else
					break;
			}
			
			// 无数据返回
			if(bytes == 0)
			{
				return 0;
			}
			else
			{
				byte[] tempData = new byte[WRITEBYTEMAX];
				// Makes one read of at most WRITEBYTEMAX bytes. Below WRITEBYTEMAX the method
				// returns the count seen by available(); otherwise it returns the bytes copied.
				int nRead = mInputStream.read(tempData);
				
				if (bytes < WRITEBYTEMAX)
					System.arraycopy(tempData, 0, buffer, 0, bytes);		   
				else
				{
					bytes = Math.max(Math.min(nRead, buffer.length), 0);
					System.arraycopy(tempData, 0, buffer, 0, bytes);
				}
			}
		}
		catch(Exception e)
		{
        	Log.i("Error", new String("bluetooth readUntilTimeout Io Error!"));
        	throw (new IOException());	
		}
		
		return bytes;
	}

}
