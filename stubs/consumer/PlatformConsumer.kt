// Stand-in for the Vungle SDK's platform value callback that TrimDispatchRunnable hands on (not the SDK).
package consumer

interface PlatformConsumer
