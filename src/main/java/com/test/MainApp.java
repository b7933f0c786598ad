/*
 * Starts a Camel Main runtime with a ProcessB instance bound as "ProcessB" and two route builders
 * added.
 */
package com.test;

import com.test.bean.ProcessB;
import com.test.route.Route;
import com.test.route.Route_B;

import org.apache.camel.main.Main;

public class MainApp extends Main {

	public MainApp() {
		bind("ProcessB", new ProcessB());
		addRouteBuilder(new Route());
		addRouteBuilder(new Route_B());
	}

	public static void main(String[] args) throws Exception {
		new MainApp().run(args);
	}

}
