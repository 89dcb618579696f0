/*
 * Declares the analog-tuner contract that a platform plugin implements. It covers three scanning
 * operations (auto search, manual search and frequency trim), each begun by a start method that
 * takes a listener, plus getters and setters for the frequency point, volume compensation, colour
 * system, sound system, NICAM audio and channel skip. Each listener has start, process and end
 * callbacks, so progress reaches the caller through the listener it passed in. The methods
 * themselves return only a boolean or a single value.
 */
package com.elraro.tv.framework.plugin.interfaces;

import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;

import java.util.List;

public interface IATV {
	public static interface IATVAutoSearchListener{
		public abstract void onATVAutoSearchStart();
		/**
		 * Progress callback that carries a channel count, an int value and the current frequency
		 * as a float.
		 */
		public abstract void onATVAutoSearchProcess(int atvChannelCount, int quencyPersent, float quency);
		public abstract void onATVAutoSearchEnd();
	}
	
	/**
	 * Both onATVManualSearchStart overloads are abstract, so every implementation must provide
	 * both, even if only one is ever called.
	 */
	public static interface IATVManualSearchListener{
		public abstract void onATVManualSearchStart(int curMaxPrChannelNum, float curSearchFPoint);
		public abstract void onATVManualSearchStart();
		public abstract void onATVManualSearchProcess(int curMaxPrChannelNum, int curMinPrChannelNum, float curSearchFPoint);
		public abstract void onATVManualSearchEnd();
	}
	
	/**
	 * Like the manual-search listener, this has two abstract start overloads, and implementers
	 * must supply both.
	 */
	public static interface IATVFrequencyTrimListener{
		public abstract void onFrequencyTrimStart();
		public abstract void onFrequencyTrimStart(int curMaxPrChannelNum, float curSearchFPoint);
		public abstract void onFrequencyTrimProcess(int curMaxPrChannelNum, float curSearchFPoint);
		public abstract void onFrequencyTrimEnd();
	}
	


	public abstract boolean startAutoSearch(IATVAutoSearchListener atvAutoSearchListener);

	public abstract boolean stopAutoSearch();

	public abstract boolean startManualSearch(IATVManualSearchListener atvManualSearchListener);
	
	public abstract boolean stopManualSearch();

	public abstract boolean startFrequencyTrim(IATVFrequencyTrimListener atvFrequencyTrimListener);

	/**
	 * Takes a direction flag and a step size but no listener. The only trim listener is the one
	 * handed to startFrequencyTrim.
	 */
	public abstract boolean processFrequencyTrim(boolean isAddStep, float Step);

	public abstract boolean stopFrequencyTrim();

	public abstract float getFrequencyPoint(); 

	public abstract boolean setFrequencyPoint(float quency);

	/**
	 * Takes a direction flag and a frequency with no listener of its own. Progress can only reach
	 * the listener given to startManualSearch.
	 */
	public abstract boolean processManualSearch(boolean mIsForward, float mFreq);

	public abstract int getVolumeCompensation();

	public abstract boolean setVolumeCompensation(int atvVolumeCompensation);

	public abstract boolean setColorSystem(SkyTvDefine.COLORSYSTEM atvColorSystem);

	public abstract SkyTvDefine.COLORSYSTEM getColorSystem();

	public abstract List<SkyTvDefine.COLORSYSTEM> getColorSystemValues();

	public abstract SkyTvDefine.COLORSYSTEM getRealColorSystem();

	public abstract boolean setSoundSystem(SkyTvDefine.SOUNDSYSTEM atvSoundSystem);

	public abstract SkyTvDefine.SOUNDSYSTEM getSoundSystem();

	public abstract List<SkyTvDefine.SOUNDSYSTEM> getSoundSystemValues();

	public abstract boolean setAtvAudioNicam(SkyTvDefine.ATVAUDIONICAM atvAudioNicam);

	public abstract SkyTvDefine.ATVAUDIONICAM getCurAtvAudioNicam();

	public abstract List<SkyTvDefine.ATVAUDIONICAM> getAtvAudioNicam();

	public abstract boolean setSkipChannel(Channel atvChannel, boolean isEnable);		
}
