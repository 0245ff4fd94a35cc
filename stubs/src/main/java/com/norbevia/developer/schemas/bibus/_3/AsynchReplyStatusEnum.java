// Stand-in for the BI server SDK's generated class AsynchReplyStatusEnum (stand-in server: stubs.biserver.BiServer): state of a conversation.
package com.norbevia.developer.schemas.bibus._3;

public enum AsynchReplyStatusEnum
{
	working, stillWorking, complete, conversationComplete
}
