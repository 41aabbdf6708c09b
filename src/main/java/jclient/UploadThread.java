package jclient;

import jutils.Log;
import jutils.NamedThread;

class UploadThread
extends NamedThread
{
	FileUploader owner;
	String fileName;
	
	UploadThread(FileUploader owner, String fileName)
	{
		// Every upload thread carries this same name.
		super("JTS-UploadThread");
		this.owner = owner;
		this.fileName = fileName;
	}
	
	@Override
	public void run()
	{
		Log.info("Start upload " + fileName);
		// The finish line is logged only when the upload returns normally.
		FileUploader.uploadFileOf(this.owner, this.fileName);
		Log.info("finish upload " + fileName);
	}
}
