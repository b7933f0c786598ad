/*
 * Routes files from two input folders. Files in the first get destination headers, pass through
 * ProcessA, and go to a file folder or an ActiveMQ queue chosen by XPath on the order type. Files
 * in the second go through the bean registered as ProcessB to another folder.
 */
package com.test.route;

import com.test.bean.ProcessA;

import org.apache.camel.LoggingLevel;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.dataformat.xmljson.XmlJsonDataFormat;

public class Route extends RouteBuilder{

	@Override
	public void configure() throws Exception {
		
		XmlJsonDataFormat xmlJsonFormat = new XmlJsonDataFormat();
				
		// direct:setHeaders runs synchronously first because each toD builds its URI from those
		// headers. Conditions are tested in order, so a type containing both A and B takes only
		// branch A.
		from("file:C:/WEB/RECORDS/inputs").to("direct:setHeaders")
		.log(LoggingLevel.INFO, "com.pruebas", "Contenido ==> ${body}")
		.process(new ProcessA())
		.log("Headers TYPE => ${headers.TYPE}")
		.choice()
		.when().xpath("/orders[(contains(type,'A'))]").toD("${header.ROUTE_A}").to("direct:splitterTest").log("WHEN | Correct ROUTE A")
		.when().xpath("/orders[(contains(type,'B'))]").toD("${header.ROUTE_B}")
		.setBody(simple("{\r\n" + 
				"	\"_id\" : \"1\",\r\n" + 
				"	\"value\" : \"5.00\",\r\n" + 
				"	\"tax\" : \"0.50\",\r\n" + 
				"	\"description\" : \"Sample Text\"\r\n" + 
				"}"))
		 .log("Body Transform ==> ${body}")
		 .log("${body}")
        .log("${body.class}")
		.log("WHEN | Correct ROUTE B")
		.when().xpath("/orders[(contains(type,'C'))]").toD("${header.ROUTE_C}")
		 .marshal(xmlJsonFormat)
		 .log("Body Transform JSON  ==> ${body}")
		 .unmarshal(xmlJsonFormat)
		 .log("Body Transform XML ==> ${body}")
		.log("WHEN | Correct ROUTE C")
		.otherwise()
		.log("OTHERWISE QUEUE")
		.toD("${header.ROUTE_D}")
		;
		
		
		
		
		// fileExist=Append appends to an existing output file of the same name instead of
		// overwriting it.
		from("direct:setHeaders")
		.setHeader("ROUTE_A", constant("file:C:/WEB/RECORDS/outputs/FILE_A?fileExist=Append"))
		.setHeader("ROUTE_B", constant("file:C:/WEB/RECORDS/outputs/FILE_B?fileExist=Append"))
		.setHeader("ROUTE_C", constant("file:C:/WEB/RECORDS/outputs/FILE_C?fileExist=Append"))
		.setHeader("ROUTE_D", constant("activemq:outputReception"))
		;
		
		
		// Keeps the second child of orders, then emits one message per order element inside it;
		// the split XPath expects that child to be named items.
		from("direct:splitterTest")
		.log("Body Route => ${body}")
		.setBody(xpath("/orders/*[2]"))
		.log("Body Route Splitter => ${body}")
		.split(xpath("/items/order"))
		.log("Split Body => ${body}")
		;
		
		
		from("file:C:/WEB/RECORDS/inputs2")
		.routeId("test")
		.log("BODY INPUTS 2 ==> ${body}")
		.to("bean://ProcessB?method=processTax2")
		.to("direct:testInputs2")
		;
		
		
		from("direct:testInputs2")
		.log("TEST INPUTS 2")
		.to("file:C:/WEB/RECORDS/outputs2")
		;
		
		
		
		
	}

}
