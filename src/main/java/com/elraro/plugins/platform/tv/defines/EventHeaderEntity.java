/*
 * Plain EPG event header with no constructor; unset fields stay 0 or null.
 */
package com.elraro.plugins.platform.tv.defines;

import java.util.Date;

public class EventHeaderEntity {
	 public int event_id; 
     public String event_name;
     public Date start_time; 
     public Date end_time;
     public int id;
}
