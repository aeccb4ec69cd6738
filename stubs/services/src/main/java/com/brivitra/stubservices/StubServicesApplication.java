package com.brivitra.stubservices;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Stand-in for mbr-server, merchant-server and complex-server: one in-memory app, seeded from seed.json.
 * It reads its own settings from stub-services.properties.
 */
@SpringBootApplication
public class StubServicesApplication {

    public static void main(String[] args) {
        System.setProperty("spring.config.name", "stub-services");
        SpringApplication.run(StubServicesApplication.class, args);
    }
}
