/*
 * Runs the report client end to end. It uses the Kafka given as the first argument, or starts a
 * one-node cluster in this JVM. It sends four plain messages and one with channel infos to a fresh
 * topic, printing each returned Response. It then reads up to five records from partition 0 and
 * prints each as a parsed NbiSouthAccessMessage. A cluster started here is closed in the finally
 * block, whatever happens.
 */
package com.huawei.cloudsop.snb.reportclient.kafka;

import com.google.protobuf.TextFormat;
import com.google.protobuf.TypeRegistry;
import com.huawei.cloudsop.snb.nb.comm.south.message.json.model.ExInfo;
import com.huawei.cloudsop.snb.nb.comm.southmessagemodel.proto.ProtoSouthResourceMessage;
import com.huawei.cloudsop.snb.nb.comm.southmessagemodel.proto.ProtoSouthResourceMessage.NbiSouthAccessMessage;
import com.huawei.cloudsop.snb.reportclient.kafka.service.impl.ReportClientServiceImpl;
import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentBytesMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.RestfulCustomParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;
import com.huawei.cloudsop.snb.reportclient.shared.utils.Response;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.test.KafkaClusterTestKit;
import org.apache.kafka.common.test.TestKitNodes;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @descripton: 上报客户端示例：向Kafka上报五种消息，再从Topic读回并打印。
 * 参数为Kafka的bootstrap.servers；不给时在本进程内启动一个单节点Kafka。
 */
public class ReportClientExample {
    public static void main(String[] args) throws Exception {
        // Any argument selects an external cluster, and only args[0] is used; without arguments a
        // local cluster is started first, and a failure to start it propagates out of main.
        KafkaClusterTestKit broker = args.length > 0 ? null : startBroker();
        // broker is null exactly when an argument was given, so args[0] is read only in that case.
        String bootstrapServers = broker == null ? args[0] : broker.bootstrapServers();
        // A topic name that includes the current time keeps records from earlier runs against the
        // same cluster out of the five read back.
        String topic = "report-example-" + System.currentTimeMillis();
        try {
            ReportClientServiceImpl reportClientService = new ReportClientServiceImpl();
            // init receives only bootstrap.servers; on false the example prints and returns, and
            // the finally block still closes a local cluster.
            if (!reportClientService.init(Map.of("bootstrap.servers", bootstrapServers))) {
                System.out.println("init failed");
                return;
            }
            DumpTransparentMessage dumpTransparentMessage = new DumpTransparentMessage();
            dumpTransparentMessage.setSubject("backup");
            dumpTransparentMessage.setMessage("dump of tenant-1");
            // Each send gets a fresh parameters object filled with the same values, and print
            // shows the code and message of the result.
            print(reportClientService.sendMessage(topic, basicParameters(new BasicParameters()),
                    dumpTransparentMessage));
            ReportTransparentMessage reportTransparentMessage = new ReportTransparentMessage();
            // The JSON text is sent as an opaque string; nothing here parses it.
            reportTransparentMessage.setMessage("{\"alarm\":\"link down\"}");
            print(reportClientService.sendMessage(topic, basicParameters(new BasicParameters()),
                    reportTransparentMessage));
            ReportTransparentBytesMessage reportTransparentBytesMessage = new ReportTransparentBytesMessage();
            // The bytes are encoded as UTF-8 here, and the bytes message sends them as they are.
            reportTransparentBytesMessage.setMessage("raw bytes".getBytes(StandardCharsets.UTF_8));
            print(reportClientService.sendMessage(topic, basicParameters(new BasicParameters()),
                    reportTransparentBytesMessage));
            SysLogMessage sysLogMessage = new SysLogMessage();
            sysLogMessage.setFacility("local0");
            sysLogMessage.setSeverity("warning");
            sysLogMessage.setHostName("host-1");
            sysLogMessage.setAppName("router");
            sysLogMessage.setProcId("42");
            sysLogMessage.setMessageId("ID47");
            sysLogMessage.setStructuredData("[origin software=\"router\"]");
            sysLogMessage.setMessage("interface eth0 down");
            print(reportClientService.sendMessage(topic, basicParameters(new BasicParameters()), sysLogMessage));
            // The generic helper returns the subclass type, so the RestfulCustomParameters needs
            // no cast before its channel infos are set.
            RestfulCustomParameters restfulCustomParameters = basicParameters(new RestfulCustomParameters());
            restfulCustomParameters.setChannelInfos(List.of(exInfo("restful-1", "Accept: */*", "GET", "/alarms"),
                    exInfo("restful-2", "Content-Type: application/json", "POST", "/events")));
            // Reuses the report object sent above; this fifth record is the one that carries the
            // two channel infos.
            print(reportClientService.sendMessageWithChannelInfo(topic, restfulCustomParameters,
                    reportTransparentMessage));

            // The registry lists every message type of the proto file, so the printer can expand
            // the Any-packed payload instead of printing its raw bytes.
            TextFormat.Printer printer = TextFormat.printer().usingTypeRegistry(
                    TypeRegistry.newBuilder().add(ProtoSouthResourceMessage.getDescriptor().getMessageTypes()).build());
            // If fewer than five records arrive within the 30-second limit of readValues, fewer
            // are printed; a value that is not a valid NbiSouthAccessMessage makes parseFrom throw
            // out of main.
            for (byte[] value : readValues(bootstrapServers, topic, 5)) {
                System.out.println("read back:\n" + printer.printToString(NbiSouthAccessMessage.parseFrom(value)));
            }
        } finally {
            // Only a cluster started here is closed; an external cluster named by argument is left
            // running.
            if (broker != null) {
                broker.close();
            }
        }
    }

    static KafkaClusterTestKit startBroker() throws Exception {
        // One combined node acts as both controller and broker, so a single process forms the
        // whole cluster.
        KafkaClusterTestKit broker = new KafkaClusterTestKit.Builder(new TestKitNodes.Builder()
                .setCombined(true).setNumControllerNodes(1).setNumBrokerNodes(1).build()).build();
        // format prepares the nodes' storage before startup, and waitForReadyBrokers blocks until
        // the broker is ready, so callers can send as soon as this returns.
        broker.format();
        broker.startup();
        broker.waitForReadyBrokers();
        return broker;
    }

    /**
     * 从头读取Topic中的记录，读到count条或等待30秒后返回
     */
    static List<byte[]> readValues(String bootstrapServers, String topic, int count) {
        List<byte[]> values = new ArrayList<>();
        // Only partition 0 is read, so records in any other partition of the topic are not
        // returned.
        TopicPartition partition = new TopicPartition(topic, 0);
        try (KafkaConsumer<byte[], byte[]> consumer = new KafkaConsumer<>(
                Map.of("bootstrap.servers", bootstrapServers), new ByteArrayDeserializer(),
                new ByteArrayDeserializer())) {
            // assign is used instead of subscribe, so the consumer needs no group.id and joins no
            // consumer group.
            consumer.assign(List.of(partition));
            // Seeking to the beginning makes visible the records sent before this consumer
            // existed.
            consumer.seekToBeginning(List.of(partition));
            // For example, with count 5 and only 3 records in the topic, polling continues until
            // the 30-second deadline, and the 3 records are returned.
            long deadline = System.currentTimeMillis() + 30_000;
            while (values.size() < count && System.currentTimeMillis() < deadline) {
                // Each poll waits up to 200 ms. One poll may return more records than are still
                // needed, and all of them are added, so the list can exceed count.
                for (ConsumerRecord<byte[], byte[]> record : consumer.poll(Duration.ofMillis(200))) {
                    values.add(record.value());
                }
            }
        }
        return values;
    }

    /**
     * Sets fixed values for all four base fields and returns the same object, typed as the
     * caller's class.
     */
    private static <T extends BasicParameters> T basicParameters(T basicParameters) {
        basicParameters.setBusinessType("alarm");
        basicParameters.setTenantId("tenant-1");
        basicParameters.setAdaptType("snmp");
        basicParameters.setChannelIds(List.of("channel-1", "channel-2"));
        return basicParameters;
    }

    /**
     * Also used by the test class in the same package to build its channel infos.
     */
    static ExInfo exInfo(String channel, String header, String method, String url) {
        ExInfo exInfo = new ExInfo();
        exInfo.setChannel(channel);
        exInfo.setHeader(header);
        exInfo.setMethod(method);
        exInfo.setUrl(url);
        return exInfo;
    }

    private static void print(Response response) {
        // Code 0 means success; a failure prints the message naming the field at fault.
        System.out.println("response: code " + response.getCode() + ", " + response.getMessage());
    }
}
