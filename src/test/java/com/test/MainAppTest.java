/*
 * Integration tests that start a non-persistent ActiveMQ broker on port 61616 and the whole Camel
 * application once per class. They then drive the application through its real inputs: XML files
 * dropped under C:/WEB/RECORDS and HTTP calls on port 8080. Results are checked by polling for
 * output files, receiving from a JMS queue, or asserting mock endpoints.
 */
package com.test;

import static org.junit.Assert.*;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.activemq.broker.BrokerService;
import org.apache.camel.CamelContext;
import org.apache.camel.Exchange;
import org.apache.camel.component.mock.MockEndpoint;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainAppTest {

	private static BrokerService broker;
	private static MainApp main;
	private static CamelContext context;

	@BeforeClass
	public static void start() throws Exception {
		broker = new BrokerService();
		broker.setPersistent(false);
		broker.addConnector("tcp://localhost:61616");
		broker.start();
		main = new MainApp();
		main.start();
		// The tests take the first Camel context for their consumer templates and mock endpoints.
		context = main.getCamelContexts().get(0);
	}

	@AfterClass
	public static void stop() throws Exception {
		main.stop();
		broker.stop();
	}

	private static String drop(String folder, String body) throws Exception {
		String name = System.nanoTime() + ".xml";
		// The file is written under target first and then moved in, so it appears in the input
		// folder already complete.
		Files.move(Files.write(Files.createTempFile(Paths.get("target"), null, null), body.getBytes()), Paths.get("C:/WEB/RECORDS/" + folder, name));
		return name;
	}

	private static String order(String type) {
		return "<orders><type>" + type + "</type><items><order>1</order><order>2</order></items></orders>";
	}

	private static String await(String path) throws Exception {
		File file = new File("C:/WEB/RECORDS/" + path);
		// Polls up to 100 times at 100 ms each, about ten seconds, before the assertion fails with
		// the path as its message.
		for (int i = 0; i < 100 && !file.exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(path, file.exists());
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void ordersOfTypeABCGoToTheirFilesAndFinish() throws Exception {
		for (String type : new String[] {"A", "B", "C"}) {
			String name = drop("inputs", order(type));
			assertEquals(order(type), await("outputs/FILE_" + type + "/" + name));
			// Once its exchange finishes, the consumed input is expected in the .camel subfolder.
			await("inputs/.camel/" + name);
		}
	}

	@Test
	public void otherOrdersGoToTheQueue() throws Exception {
		drop("inputs", order("D"));
		// Waits up to 10 seconds, and returns null if nothing arrives.
		Exchange message = context.createConsumerTemplate().receive("activemq:outputReception", 10000);
		assertEquals(order("D"), message.getIn().getBody(String.class));
		assertEquals("D", message.getIn().getHeader("TYPE"));
	}

	@Test
	public void inputs2GoesThroughProcessBToOutputs2() throws Exception {
		String name = drop("inputs2", "tax");
		assertEquals("tax", await("outputs2/" + name));
	}

	private static int call(String path, String body) throws Exception {
		// Blocks until the embedded Spark server is running.
		spark.Spark.awaitInitialization();
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8080/spark" + path).openConnection();
		if (body != null) {
			connection.setRequestProperty("Content-Type", "text/plain");
			connection.setDoOutput(true);
			connection.getOutputStream().write(body.getBytes());
		}
		// Reading the response code sends the request; the tests ignore the returned value.
		return connection.getResponseCode();
	}

	@Test
	public void getReachesTestA() throws Exception {
		MockEndpoint mock = context.getEndpoint("mock:direct:testA", MockEndpoint.class);
		mock.expectedHeaderReceived("id", "42");
		// A GET to /spark/42 should reach the mock with header id set to 42.
		call("/42", null);
		mock.assertIsSatisfied();
	}

	@Test
	public void postReachesTestB() throws Exception {
		MockEndpoint mock = context.getEndpoint("mock:direct:testB", MockEndpoint.class);
		mock.expectedBodiesReceived("posted");
		call("", "posted");
		mock.assertIsSatisfied();
	}

}
