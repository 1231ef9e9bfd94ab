/*
 * Writes log text to files in a folder on external storage. writeLog appends one time-stamped line
 * to the current file. startLogcat switches the current file to a new time-stamped name and starts
 * a thread that runs logcat and appends each non-empty line. That thread stops when stopLogcat
 * clears mRunning or the stream ends, and then clears the logcat buffer. Both paths append by
 * seeking to the file's current length and writing UTF-8 text ending in "\r\n". They share
 * mFilename, so writeLog lines written after startLogcat land in the logcat file.
 */
package com.alnerio.idstagent.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

/**
 * 日志管理
 */
public class LogManager {

	/**
	 * static instance of this class
	 */
	private static LogManager sLogManager; 

	/**
	 * path of the file for logged messages; startLogcat moves it to a file of its own
	 */
	private String mFilename = getBaseDir() + "/memedai.log";

	/**
	 * Added to the external storage root by getBaseDir.
	 */
	private final static String DEIVCE_DIR = "/memedai/log";// 设备存储路径

	/**
	 * volatile so the reader thread sees the write from stopLogcat; it is checked once per line,
	 * so a stop takes effect only after the next line arrives or the stream ends.
	 */
	private volatile boolean mRunning;
	private Process mLogcatProc = null;
	private Process mLogcatDeleteProc = null;

	/**
	 * synchronized so that only one instance is created even when threads race.
	 */
	public synchronized static LogManager getInstance() {
		if (sLogManager == null) {
			sLogManager = new LogManager();
		}
		return sLogManager;
	}

	/**
	 * 获取日志目录
	 */
	private String getBaseDir() {
		String strDir = Environment.getExternalStorageDirectory().getAbsolutePath();

		return strDir + DEIVCE_DIR;
	}

	/**
	 * write
	 * 
	 * @param strLog
	 *            日志内容
	 */
	public synchronized void writeLog(String strLog) {
		// synchronized so that concurrent writeLog calls do not seek to the same end and overwrite
		// each other; AppendLog on the logcat thread does not take this lock.
		writeImp(strLog);
	}

	/**
	 * write log to file.
	 */
	private void writeImp(String strLog) {
		File basedir = new File(getBaseDir());
		if (!basedir.exists()) {
			basedir.mkdirs();
		}
		File target = new File(mFilename);
		if (!target.exists()) {
			try {
				target.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The length is read first, so the write lands at the end; a "rw" RandomAccessFile
		// otherwise starts at offset 0 and overwrites.
		final long size = target.length();

		RandomAccessFile writer = null;
		try {
			// Each line has the form "<time>: message\r\n", with the time in yyyy-MM-dd HH:mm:ss.
			String text = TimeUtils.getTime("yyyy-MM-dd HH:mm:ss") + ": " + strLog + "\r\n";
			writer = new RandomAccessFile(target, "rw");
			writer.seek(size);
			byte[] writebuf = text.getBytes("utf-8");
			writer.write(writebuf);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != writer) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void startLogcat() {
		Logger.d("start Logcat ");
		mRunning = true;
		// Each start gets a new file name; two starts within the same second share one file.
		mFilename = getFileName(); // 生成文件名
		new Thread(new Runnable() { // 启动一个新线程进行日志获取，存储

			@Override
			public void run() {
				BufferedReader reader = null;
				try {
					// "-s *:w" keeps only warnings and above, and "-v time" adds a timestamp to
					// each line.
					mLogcatProc = Runtime.getRuntime().exec(new String[] { "logcat", "-s", "*:w", "-v", "time" });

					reader = new BufferedReader(new InputStreamReader(mLogcatProc.getInputStream()));

					String line = null;
					while (mRunning) {
						if (reader != null) {
							line = reader.readLine();
						}

						// 日志流结束时退出
						if (line == null) {
							break;
						}
						if (line.length() == 0) {
							continue;
						}
						AppendLog(line);
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// The buffer is cleared only after a normal loop exit; an IOException skips
					// this step.
					clearLogcat();
				} catch (IOException e) {
					mRunning = false;
					e.printStackTrace();
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Destroying the process stops logcat and ends its output.
					if (mLogcatProc != null) {
						mLogcatProc.destroy();
						mLogcatProc = null;
					}
				}
			}
		}).start();
	}

	public void stopLogcat() {
		Logger.d("stop Logcat ");
		mRunning = false;
	}

	public void clearLogcat() {
		try {
			mLogcatDeleteProc = Runtime.getRuntime().exec(new String[] { "logcat", "-c" });
			try {
				// Waits for the clear to finish before the finally block destroys the process.
				mLogcatDeleteProc.waitFor();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (mLogcatDeleteProc != null) {
				mLogcatDeleteProc.destroy();
				mLogcatDeleteProc = null;
			}
		}
	}

	private void AppendLog(String s) {
		// No folder or file is created here; the "rw" mode creates the file, and getFileName has
		// already made the folder.
		File f = new File(mFilename);
		final long size = f.length();

		RandomAccessFile writer = null;
		try {
			writer = new RandomAccessFile(f, "rw");
			writer.seek(size);
			byte[] writebuf = (s + "\r\n").getBytes("utf-8");
			writer.write(writebuf);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 生成日志文件
	public String getFileName() {
		String outputFile = null;
		File basedir = new File(getBaseDir());
		if (!basedir.exists()) {
			basedir.mkdirs();
		}

		// 生成以当前时间为文件名
		outputFile = getBaseDir() + "/memedai_" + TimeUtils.getTime("yyyy-MM-dd_HH-mm-ss") + ".log";

		return outputFile;
	}

}
