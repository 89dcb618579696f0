package com.obbetia.webSDK.log;

public abstract class ALogHandler {
	protected String		EntryPoint	= "";
	protected ILogSdk		logCollector;
    protected String model;
    protected String chip;
    protected String sysversion;
	
    protected ALogHandler(String strEntryPoint, ILogSdk logCollector) {
		this.EntryPoint = strEntryPoint;
		this.logCollector = logCollector;
	}
    
	
	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getChip() {
		return chip;
	}

	public void setChip(String chip) {
		this.chip = chip;
	}

	public String getSysversion() {
		return sysversion;
	}

	public void setSysversion(String sysversion) {
		this.sysversion = sysversion;
	}

	protected String formatLogData(DeviceType devType, String[] strArray, String ...times) {
		StringBuffer sb = new StringBuffer();
		if (strArray != null) {
			for (int i = 0; i < strArray.length-1; i++) {
				sb.append(strArray[i]);
				sb.append('\u0005');
			}
			if (devType.equals(DeviceType.TV)) {
				sb.append(strArray[strArray.length-1]);
				sb.append('\u0005');
				if(times.length > 0) {
					sb.append(times[0]);
					sb.append('\u0005');
				}else {
					sb.append(String.valueOf(System.currentTimeMillis()));
					sb.append('\u0005');
				}
				sb.append(EntryPoint);
				sb.append('\n');
			}else 
				if(devType.equals(DeviceType.A)) {
				sb.append(strArray[strArray.length-1]);
				sb.append('\n');
			}
		}
		return sb.toString();
	}

	public abstract void handleData(String data);
}
