/*
 * Supplies the primary embedded Undertow servlet server factory, tuned from the
 * undertow.io-thread, undertow.worker-thread and undertow.buffer-size properties plus fixed socket
 * and HTTP/2 options. The three fields are injected before the bean method runs, and a missing
 * property stops startup because no default is given.
 */
package com.teldenor.conf;

import io.undertow.UndertowOptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.embedded.undertow.UndertowServletWebServerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.xnio.Options;

@Configuration
public class UndertowConfiguration{
    private static Logger logger = LoggerFactory.getLogger(UndertowConfiguration.class);
    @Value("${undertow.io-thread}")
    private Integer ioThread;

    @Value("${undertow.worker-thread}")
    private Integer workerThread;

    @Value("${undertow.buffer-size}")
    private Integer bufferSize;

    @Bean
    @Primary
    public UndertowServletWebServerFactory embeddedServletContainerFactory() {
        UndertowServletWebServerFactory factory = new UndertowServletWebServerFactory();
        // The customizer runs when the server is built, after this method has returned, so the
        // values logged below are the ones the builder receives later.
        factory.addBuilderCustomizers(builder -> {
            builder.setServerOption(UndertowOptions.RECORD_REQUEST_START_TIME, true);
            builder.setBufferSize(bufferSize);
            // Direct buffers are allocated outside the Java heap.
            builder.setDirectBuffers(true);
            builder.setIoThreads(ioThread);
            builder.setWorkerThreads(workerThread);
            // The listen backlog is fixed at 1024 pending connections and ignores the injected
            // properties.
            builder.setSocketOption(Options.BACKLOG, 1024);
            // TCP_NODELAY turns off Nagle batching of small writes, and REUSE_ADDRESSES lets the
            // port be rebound while old sockets are still in TIME_WAIT after a restart.
            builder.setSocketOption(Options.TCP_NODELAY, true);
            builder.setSocketOption(Options.REUSE_ADDRESSES, true);
            builder.setServerOption(UndertowOptions.ENABLE_HTTP2, true);
            builder.setServerOption(UndertowOptions.HTTP2_SETTINGS_ENABLE_PUSH, true);
        });
        logger.info("Undertow服务器主要参数配置:[io线程数:{} 工作线程数:{} 缓存大小:{}]",ioThread,workerThread,bufferSize);
        return factory;
    }

}
