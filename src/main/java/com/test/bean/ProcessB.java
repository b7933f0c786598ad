/*
 * Bean whose two methods each log the incoming message body under the RECEPTION logger with a
 * different prefix and return that body unchanged.
 */
package com.test.bean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessB {
	
	private static final Logger LOGGER = LoggerFactory.getLogger("RECEPTION");
	
	public String processTax(String body) throws Exception {	
	
 			    
		
        LOGGER.info("TestB -->  " + body);
        
		return body;
				
	}
	
	public String processTax2(String body) throws Exception {	     
 			    
		
        LOGGER.info("TestB METHOD 2  -->  " + body);
        
		return body;
				
	}

}
