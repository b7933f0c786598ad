/*
 * Processor that evaluates an XPath over the incoming XML body and stores the orders type text in
 * the TYPE header.
 */
package com.test.bean;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.apache.camel.builder.xml.XPathBuilder;

public class ProcessA implements Processor {
	
	@Override
	public void process(Exchange exchange) throws Exception {
		
		exchange.getIn().setHeader("TYPE", XPathBuilder.xpath("/orders/type/text()").evaluate(exchange, String.class));
		
	}

}
