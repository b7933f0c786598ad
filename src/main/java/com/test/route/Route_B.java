/*
 * Exposes an HTTP REST endpoint on port 8080 through the spark-rest component; GET /spark/{id} and
 * POST /spark each log headers and body, then end at a mock endpoint.
 */
package com.test.route;

import org.apache.camel.builder.RouteBuilder;

public class Route_B extends RouteBuilder{

	@Override
	public void configure() throws Exception {
    	  		
		restConfiguration()
        .component("spark-rest")
        .port(8080)
        .dataFormatProperty("prettyPrint", "true");

rest("/spark")
        .get("{id}")
        .to("direct:getA")
        .post()
        .to("direct:getB");

from("direct:getA")
.log("${headers}")
.log("${body}")
.log("DIRECT TEST A")
.to("mock:direct:testA")
;

from("direct:getB")
.log("${headers}")
.log("${body}")
.log("DIRECT TEST B")
.to("mock:direct:testB")
;

	
	}

}
